/*
 * Base fragment that builds its view from a subclass ViewBinding. It runs initView, initData and
 * initListener in that order before returning the root. It also supplies fixed request metadata:
 * the current time in milliseconds, the platform name, an app type code and the app's version
 * code.
 */
package com.brirafen.couriers.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.BaseMvpFragment;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

public abstract class BaseVBFragment<VB extends ViewBinding, V extends BaseView, P extends BasePresenter<V>> extends BaseMvpFragment<V, P> {

    protected VB binding;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned before the init hooks, so each hook can use it. createBinding must
        // not return null, because getRoot is called on the result.
        binding = createBinding(inflater, container);
        initView();
        initData(savedInstanceState);
        initListener();
        return binding.getRoot();
    }

    @Override
    public void showMessage(int code, String msg) {
        // Only non-zero codes are toasted, the reverse of the activity base.
        if (code != 0) {
            ToastUtils.showBabyToast(getActivity(), msg);
        }
    }

    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化View，初始化各控件的操作(不需要初始化时，不用重写)
     */
    protected void initView() {
    }

    /**
     * 添加控件的监听(不需要初始化时，不用重写)
     */
    protected void initListener() {
    }

    /**
     * 初始化数据操作
     */
    public abstract void initData(Bundle savedInstanceState);

    @Override
    public String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getPlatform() {
        return "Android";
    }

    @Override
    public String getAppType() {
        return "1004";
    }

    @Override
    public String getAppVersion() {
        return String.valueOf(com.lwb.framelibrary.utils.AppUtils.getVersionCode(fragmentContext));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
