/*
 * Base MVP fragment that inflates a layout chosen by the subclass and binds views into it. It then
 * runs the setup hooks in a fixed order: views, then data, then listeners. Error messages are
 * shown as toasts, and the bindings are released when the fragment's view is destroyed. Fixed
 * identification values are supplied through getter overrides, and the only changing values are
 * the timestamp and the app version code.
 */
package com.brirafen.couriers.view.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lwb.framelibrary.utils.AppUtils;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.BaseMvpFragment;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

/**
 * 用到什么类型，就设置什么类型
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>>
        extends BaseMvpFragment<V, P> {

    /**
     * Set only in createContentView. It stays null if the content view was never created, which is
     * why onDestroyView checks it.
     */
    private Unbinder unbinder;
    private View rootView;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot inflates the layout with the container's layout params
        // but leaves attaching the view to the caller.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding must happen before the hooks run, because initViews, initData and initListeners
        // read the bound fields.
        this.unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initData(savedInstanceState);
        initListeners();
        return rootView;
    }

    /**
     * 获取fragmetn的layoutId
     */
    @LayoutRes
    public abstract int getLayoutId();


    /**
     * 初始化view的一些信息
     */
    protected void initViews(){
    }

    /**
     * 初始化监听
     */
    protected void initListeners(){
    }

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void showMessage(int code, String message) {
        // Only non-zero codes produce a toast. For example, showMessage(0, "ok") shows nothing,
        // while showMessage(500, "fail") shows "fail" as an error toast.
        if (code != 0) {
            ToastUtils.showError(getActivity(), message);
        }
    }

    @Override
    public void onDestroyView() {
        // The bound views are released after the framework tears the view down. Fields then stay
        // null until the next createContentView.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public String getAppCode() {
        // These are constant identification strings returned through the base view's getters. Only
        // the timestamp and the version code change at runtime.
        return "1004";
    }

    @Override
    public String getTimestamp() {
        // Gives milliseconds since the epoch and is computed fresh on every call.
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getPlatform() {
        return "Android";
    }

    @Override
    public String getVersionCode() {
        // The version code is read through the inherited context and converted to a string.
        return String.valueOf(AppUtils.getVersionCode(context));
    }

    @Override
    public String getApiVersion() {
        return "1";
    }
}
