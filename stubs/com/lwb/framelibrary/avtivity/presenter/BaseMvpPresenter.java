// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.presenter;

/** A presenter with a view and no model. */
public class BaseMvpPresenter<V> implements com.lwb.framelibrary.avtivity.mvp.BasePresenter<V> {
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
