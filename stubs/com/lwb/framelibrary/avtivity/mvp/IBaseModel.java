// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.mvp;

public interface IBaseModel {
    /** Called when the presenter that owns the model is detached. */
    default void release() {
    }

    /** Called with release(), for models that stop pending requests under this name. */
    default void cancel() {
    }

    /** Called with release(), for models that clean up under this name. */
    default void onDestroy() {
    }

    /** Called with release(), for models that let go of their owner under this name. */
    default void detach() {
    }
}
