package com.bumptech.glide.request.i;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * A factory producing transitions that fade in the new drawable and can optionally cross fade
 * between the old and new drawable.
 */
public class a implements e_2<Drawable> {
  private final int a;
  private final boolean b;
  private b c;

  /**
   * @param duration Duration of the transition.
   * @param isCrossFadeEnabled True if can cross-fade between the old and the new {@link Drawable}s
   */
  protected a(int duration, boolean isCrossFadeEnabled) {
    this.a = duration;
    this.b = isCrossFadeEnabled;
  }

  /**
   * Built lazily on first non-memory-cache request and then reused, so every such load shares one
   * transition with the same duration and cross-fade setting.
   */
  private d_2<Drawable> b() {
    if (c == null) {
      c = new b(a, b);
    }
    return c;
  }

  @Override
  public d_2<Drawable> a(DataSource dataSource, boolean isFirstResource) {
    return dataSource == DataSource.MEMORY_CACHE ? c_2.b() : b();
  }

  /**
   * Builder for {@link a} factories.
   */
  public static class a_2 {
    /**
     * Duration is passed unchanged to TransitionDrawable.startTransition, which takes
     * milliseconds.
     */
    private final int a;
    /**
     * Never set in the shown code, so built factories have cross-fade disabled.
     */
    private boolean b;

    /**
     * Constructor with default duration.
     */
    public a_2() {
      // Default fade duration of 300 ms.
      this(300);
    }

    /**
     * @param duration Duration of the transition.
     */
    public a_2(int duration) {
      this.a = duration;
    }

    public a a() {
      return new a(a, b);
    }
  }
}
