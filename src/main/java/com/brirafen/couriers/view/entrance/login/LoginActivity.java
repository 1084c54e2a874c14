/*
 * Drives the account login screen: it restores a saved account and, when remembering is on, the
 * saved password, then either resumes a cached session or starts a login through LoginPresenter.
 * Tapping login requires the agreement checkbox and then calls requestVerifyCode. showVerifyCode
 * either opens a code dialog whose confirm calls login(code), or calls login("") at once.
 * getAccount and getPassword cache what they read, and showUserInfo later saves those cached
 * values, decides whether to open the main screen and finishes. Dialogs are created lazily and
 * reused across calls.
 */
package com.brirafen.couriers.view.entrance.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.VerifyCodeBean;
import com.brirafen.couriers.binding.LoginActivityBinding;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.contract.LoginView2;
import com.brirafen.couriers.contract.NoDataView;
import com.brirafen.couriers.presenter.LoginPresenter;
import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.util.ActivityNavigator;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.entrance.regist.RegisterActivity;
import com.brirafen.couriers.view.mine.activity.ResetPswWithPhoneActivity;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.brirafen.couriers.weight.dialog.VerifyCodeDialog;
import com.brirafen.couriers.widget.dialog.BaseDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.brirafen.dynetlib.http.DyRequestApi;
import com.brirafen.jd.courier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

public class LoginActivity extends BaseVBActivity<LoginActivityBinding, LoginView2, NoDataView<LoginView2>> implements LoginView2 {

    /**
     * Stays "none" unless the starting intent carries a "type" extra. In that case showUserInfo
     * opens the main screen even when the stored user type is unchanged.
     */
    private String loginType = "none";

    /**
     * Time of the last back press that showed the exit toast; with 0, the first press always
     * toasts.
     */
    private long lastBackPressTime = 0;
    /**
     * Filled by getAccount, getPassword and initData; showUserInfo saves these cached values, not
     * the current field text.
     */
    private String account;
    private String password;
    private BaseDialog dialog;
    private MessageDialog messageDialog;
    private VerifyCodeDialog verifyCodeDialog;
    private LoadingDialog loadingDialog;


    private void bindClickListeners() {
        binding.tvRegister.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.rlChooseRemember.setOnClickListener(this);
        binding.rlResetPassword.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public NoDataView<LoginView2> createPresenter() {
        return new LoginPresenter(this.context);
    }

    @Override
    protected LoginActivityBinding createContentBinding() {
        return LoginActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getTitleText() {
        return "";
    }

    public void goToRegister() {
        Bundle bundle = new Bundle();
        bundle.putInt("character", 30);
        ActivityNavigator.startActivity(context, RegisterActivity.class, bundle);
    }

    public void goToResetPassword() {
        startActivity(new Intent(context, ResetPswWithPhoneActivity.class));
    }

    @Override
    public String getPassword() {
        password = binding.etPassword.getText().toString().trim();
        // Input shorter than 4 characters shows a toast, but the trimmed text is returned and
        // cached either way.
        if (password.length() < 4) {
            ToastUtils.showBabyToast(this, "密码必须大于4位");
        }
        return password;
    }

    @Override
    public void showLockMessage(String message) {

        // The dialog and its confirm action are built once. Later calls only replace the message
        // and reshow the dialog if it was dismissed.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(this);
            messageDialog.show();
            messageDialog.setTitleText("温馨提示");
            messageDialog.setContent(message + "");
            messageDialog.setConfirmText("忘记密码？");
            messageDialog.setCancelText("取消");
            messageDialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    goToResetPassword();
                }
            });
        }
        messageDialog.setContent(message + "");
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }

    }

    @Override
    public void setPassword(String password) {
        binding.etPassword.setText(password);

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void showUserInfo(UserInfo data) {

        MyApplication.getInstance().userInfo = data;
        // The account is stored and used as the crash report user id. The password is saved only
        // while remember is selected; otherwise it is overwritten with an empty string.
        SpUtils.putString(this, "USER_ACCOUNT", account);
        CrashReport.setUserId(account);
        if (binding.ivRemember.isSelected()) {
            SpUtils.putString(this, "USER_PASS", password);
        } else {
            SpUtils.putString(this, "USER_PASS", "");
        }

        // The stored user type defaults to "20". Account types 20 and 21 get a toast and the
        // screen stays open. For type 30, the token is installed and the main screen started when
        // no login type was passed or the stored type differs. For example, stored "20" with type
        // 30 navigates, while a "type" extra with stored "30" just finishes back to the caller.
        String type = SpUtils.getString(context, "user_type", String.valueOf(20));
        switch (data.getAccountType()) {
            case 20:
            case 21:
                ToastUtils.showToastIfNotNull(context, "该账号无权限登录本APP");
                return;
            case 30:
                if (loginType.equals("none") || !StringUtils.isEqual(type, String.valueOf(data.getAccountType()))) {
                    DyRequestApi.Companion.getINSTANCE().setJwtToken(data.getToken());
                    ActivityNavigator.startActivityWithFlags(context, CourierMainActivity.class, null, true);
                }
                break;
        }

        // A change of type closes every collected activity and records the new type, so the next
        // comparison with the same type matches.
        if (!StringUtils.isEqual(type, String.valueOf(data.getAccountType()))) {
            ActivityCollector.getInstance().finishAll();
            SpUtils.putString(context, "user_type", String.valueOf(data.getAccountType()));
        }
        finish();
    }


    @Override
    public void showVerifyCode(VerifyCodeBean bean) {
        if (bean != null) {
            // The dialog is reused; if it is already showing, only its image is refreshed. The
            // listener is replaced on each call: confirm logs in with the typed code and refresh
            // requests a new one. When no code is required, login runs at once with an empty code.
            if (bean.isRequireVerifyCode()) {
                if (verifyCodeDialog == null) {
                    verifyCodeDialog = new VerifyCodeDialog(context);
                }
                if (verifyCodeDialog.isShowing()) {
                    verifyCodeDialog.setCodeImage(bean.getVerifyCodeImg());
                } else {
                    verifyCodeDialog.show();
                }
                verifyCodeDialog.setCodeImage(bean.getVerifyCodeImg());
                verifyCodeDialog.setListener(new VerifyCodeDialog.VerifyCodeListener() {
                    @Override
                    public void onConfirm(String verifyCode) {
                        getPresenter().login(verifyCode);
                    }

                    @Override
                    public void onRefresh() {
                        getPresenter().requestVerifyCode();
                    }
                });
            } else {
                getPresenter().login("");
            }
        } else {
            ToastUtils.showSingleToast(context, "数据异常");
        }
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        if (getIntent().hasExtra("type")) {
            loginType = getIntent().getStringExtra("type");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // initData makes the account field unfocusable when it restores a remembered password, and
        // touching the field turns focus back on. Returning false lets the touch be handled
        // normally.
        binding.editText.setOnTouchListener(new View.OnTouchListener() {// 触发editText
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.editText.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_privacy:
                startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("link", "https://staticlib.example/courier/v1/Privacy.html")
                        .putExtra("web_type", 5));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("web_type", 0));
                break;

            case R.id.tv_register:
                goToRegister();
                break;
            case R.id.rl_reset_password:
                goToResetPassword();
                break;
            case R.id.rl_choose_remember:
                // Deselecting removes the saved password and clears the flag. Selecting only sets
                // the flag; the password itself is written at the next successful login in
                // showUserInfo.
                if (binding.ivRemember.isSelected()) {
                    SpUtils.remove(this, "USER_PASS");
                    binding.ivRemember.setSelected(false);
                    SpUtils.putBoolean(this, "REMEMBER_PASS", false);
                } else {
                    binding.ivRemember.setSelected(true);
                    SpUtils.putBoolean(this, "REMEMBER_PASS", true);
                }

                break;

            case R.id.tv_login:
                // The agreement must be accepted before any request; the actual login call is made
                // later, in showVerifyCode.
                if (!binding.cbAcceptCondition.isChecked()) {
                    ToastUtils.showToastIfNotNull(context, "请同意示例快递员登录协议");
                    return;
                }

                getPresenter().requestVerifyCode();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**
             * 判断两次按返回的时间差如果小于2秒，就退出程序
             */
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showToastIfNotNull(context, "再按一次退出" + context.getResources().getString(R.string.app_name));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                try {
                    ActivityCollector.getInstance().finishAll();// 结束所有的Activity
                    MyApplication.getInstance().userInfo = null;
                    finish();
                    System.exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public String getAccount() {
        account = binding.editText.getText().toString().trim();
        // Anything but exactly 11 characters shows a toast; the trimmed text is still returned and
        // cached.
        if (account.isEmpty() || account.length() != 11) {
            ToastUtils.showBabyToast(this, "请输入正确的账号");
        }
        return account;
    }


    @Override
    public void initData() {
        setStatusBarColor("#FF4E18");
        bindClickListeners();

        // A saved account is put back with the cursor placed at its end.
        if (!SpUtils.getString(this, "USER_ACCOUNT", "").isEmpty()) {
            account = SpUtils.getString(this, "USER_ACCOUNT", "");
            binding.editText.setText(account);
            binding.editText.setSelection(account.length());
        }
        boolean isRemember = SpUtils.getBoolean(this, "REMEMBER_PASS", false);
        // With remember on, the saved password is restored and the account field made unfocusable
        // so focus lands on the password; the touch listener in initAfterViews reverses this.
        if (isRemember) {
            binding.ivRemember.setSelected(true);
            password = SpUtils.getString(this, "USER_PASS", "");
            binding.etPassword.setText(password);
            binding.etPassword.setSelection(password.length());
            binding.etPassword.setFocusable(true);
            binding.editText.setFocusable(false);
        } else {
            binding.ivRemember.setSelected(false);
        }
        // The in-memory user is cleared first, and getUserInfo then decides whether a cached
        // session exists.
        MyApplication.getInstance().userInfo = null;
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null && StringUtils.isNotEmpty(userInfo.getAccountId())) {
            long min = DateUtils.secondsBetweenDateTimes(userInfo.getTokenExpireTime(), DateUtils.currentDateTimeLocalized());
            // A positive value from secondsBetweenDateTimes(expiry, now) resumes the session
            // through showUserInfo with no request. Otherwise, when both fields are filled, the
            // login button is clicked in code, and that path still requires the agreement
            // checkbox.
            if (min > 0) {
                showUserInfo(userInfo);
            } else {
                if (StringUtils.isNotEmpty(binding.editText.getText().toString())
                        && StringUtils.isNotEmpty(binding.etPassword.getText().toString())) {
                    binding.tvLogin.performClick();
                }
            }

        } else {
            // With no cached user, storage permissions are requested when needed. UpdateService is
            // started with these extras on the result, whether or not permission was granted.
            if (ActivityCollector.needRequestPermission(this)) {
                new RxPermissions(this).request("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new BooleanObserver() {
                            @Override
                            public void onNext(Boolean granted) {
                                startService(new Intent(context, UpdateService.class)
                                        .putExtra("type", 10).putExtra("page", 1));
                            }
                        });
            }
        }
    }
}
