// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity.presenter;

import android.content.Context;

import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

/** A presenter with a view (attached by the screen) and a model (made on first use). */
public abstract class BasePresenter<V, M> implements com.lwb.framelibrary.avtivity.mvp.BasePresenter<V> {
    protected Context mContext;
    protected Context context;
    private V view;
    private M model;

    public BasePresenter(Context context) {
        this.mContext = context;
        this.context = context;
    }

    public abstract M createModel();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (model instanceof IBaseModel) {
            ((IBaseModel) model).release();
            ((IBaseModel) model).cancel();
            ((IBaseModel) model).onDestroy();
            ((IBaseModel) model).detach();
        }
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
