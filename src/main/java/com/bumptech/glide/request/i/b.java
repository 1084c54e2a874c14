package com.bumptech.glide.request.i;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * A transition that fades in the new {@link Drawable}, and can optionally
 * animate a cross-fade between the old and new {@link Drawable}s.
 */
public class b implements d_2<Drawable> {
  private final int a;
  private final boolean b;

  /**
   * @param duration The duration of the transition.
   * @param isCrossFadeEnabled True if can cross-fade between the old and the new {@link Drawable}s
   */
  public b(int duration, boolean isCrossFadeEnabled) {
    this.a = duration;
    this.b = isCrossFadeEnabled;
  }

  @Override
  public boolean a(Drawable data, final d_2.a callback) {
    // With no drawable showing, a transparent ColorDrawable stands in so the two-layer
    // TransitionDrawable still fades in from nothing.
    Drawable previous = callback.e();
    if (previous == null) {
      previous = new ColorDrawable(0);
    }

    // Layer order matters: layer 0 is what fades out, layer 1 is the new data fading in.
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { previous, data });
    // When false, the old layer stays fully drawn underneath while the new one fades in over it.
    transitionDrawable.setCrossFadeEnabled(b);
    transitionDrawable.startTransition(a);
    callback.b(transitionDrawable);
    // Returning true tells the caller the drawable was already set through the callback.
    return true; // Transition handled
  }
}
