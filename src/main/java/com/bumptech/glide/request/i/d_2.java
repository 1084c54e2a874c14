package com.bumptech.glide.request.i;

import android.graphics.drawable.Drawable;

/**
 * Interface allowing to transition between a showing resource and the new one.
 *
 * @param <R> The type of resource to be transitioned.
 */
public interface d_2<R> {

  /**
   * A callback to get the current resource being shown, and to provide a new resource to be shown.
   */
  interface a {
    /**
     * Set the new {@link Drawable} to be shown.
     */
    void b(Drawable drawable);

    /**
     * Returns the {@link Drawable} being shown if any.
     */
    Drawable e();
  }

  /**
   * Called to transition between the showing resource and the new one.
   *
   * @param current The resource newly loaded.
   * @param adapter The current resource being shown and provider of a way to set a new resource on the view.
   */
  boolean a(R current, a adapter);
}
