// Stand-in for the unserved com.lwb.framelibrary MVP library: written from the app's calls.
package com.lwb.framelibrary.avtivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;
import com.lwb.framelibrary.utils.AppUtils;
import com.lwb.framelibrary.utils.ToastUtils;

/**
 * An activity that is the view of its presenter: onCreate makes the presenter, attaches this
 * activity to it, then runs the layout hooks; onDestroy detaches it.
 */
public abstract class BaseMvpActivity<V, P> extends AppCompatActivity implements BaseView {
    public Context mContext;
    protected Context context;
    private P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        presenter = createPresenter();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<V>) presenter).attachView((V) this);
        }
        initLayout(savedInstanceState);
        initView(savedInstanceState);
    }

    /** Lays out the screen; runs first. */
    protected void initLayout(Bundle savedInstanceState) {
    }

    /** Fills the screen; runs after initLayout. */
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).detachView();
        }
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
        ToastUtils.show(this, message);
    }

    @Override
    public void showError(int code, String message) {
        showMessage(code, message);
    }

    public void showToast(int code, String message) {
        ToastUtils.show(this, message);
    }

    protected void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void hideSoftKeyboard() {
        hideSoftInput();
    }

    public boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }

    public boolean isActivityInvalid() {
        return isActivityDestroyed();
    }

    public boolean isFinishingOrDestroyed() {
        return isActivityDestroyed();
    }

    @Override
    public String getReqTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getAppId() {
        return "1004";
    }

    @Override
    public String getTerminalType() {
        return "Android";
    }

    @Override
    public String getTerminalVersion() {
        return String.valueOf(AppUtils.getVersionCode(this));
    }
}
