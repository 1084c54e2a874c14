// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.mvp;

public interface IBaseModel {
    /** Called when the presenter that owns the model is detached. */
    default void onDestroy() {
    }
}
