// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.contract;

/** A presenter is attached to its view when the screen is created and detached when it goes. */
public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
