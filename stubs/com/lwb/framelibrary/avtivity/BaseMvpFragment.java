// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;
import com.lwb.framelibrary.utils.AppUtils;
import com.lwb.framelibrary.utils.ToastUtils;

/**
 * A fragment that is the view of its presenter: the presenter is made and attached in onCreate,
 * the view comes from createView (or createContentView), and onDestroy detaches it.
 */
public abstract class BaseMvpFragment<V, P> extends Fragment implements BaseView {
    protected Context context;
    protected Context mContext;
    protected Context fragmentContext;
    protected Activity activity;
    private P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mContext = ctx;
        fragmentContext = ctx;
        activity = getActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<V>) presenter).attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        return view != null ? view : createContentView(inflater, container, savedInstanceState);
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).detachView();
        }
    }

    public boolean isViewDestroyed() {
        return getView() == null || !isAdded();
    }

    @Override
    public void showLoading(String message) {
    }

    public void hideLoading() {
    }

    @Override
    public void showLoadingMessage(String message) {
        showLoading(message);
    }

    @Override
    public void hideLoadingMessage() {
        hideLoading();
    }

    @Override
    public void showMessage(int code, String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showError(int code, String message) {
        showMessage(code, message);
    }

    public String getAppCode() {
        return "1004";
    }

    public String getAppType() {
        return getAppCode();
    }

    public String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public String getPlatform() {
        return "Android";
    }

    public String getVersionCode() {
        return String.valueOf(AppUtils.getVersionCode(context));
    }

    public String getAppVersion() {
        return getVersionCode();
    }

    public String getApiVersion() {
        return "1";
    }

    @Override
    public String getReqTime() {
        return getTimestamp();
    }

    @Override
    public String getAppId() {
        return getAppType();
    }

    @Override
    public String getTerminalType() {
        return getPlatform();
    }

    @Override
    public String getTerminalVersion() {
        return getAppVersion();
    }
}
