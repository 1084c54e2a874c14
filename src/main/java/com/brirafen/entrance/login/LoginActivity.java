/*
 * Runs the login screen. It fills the account field and, if remembering is on, the saved password
 * from SpUtils. It then either finishes login at once from a cached UserInfo whose token has not
 * expired, clicks the login button when both fields already hold text, or, with no cached user,
 * asks for storage permissions and starts UpdateService. onLoginSuccess saves the credentials,
 * turns away account types 20 and 21, opens CourierMainActivity for type 30, and finishes. The
 * remember state is held both in iv_remember's selected flag and in the REMEMBER_PASS preference.
 * Back must be pressed twice within 2000 ms to exit.
 */
package com.brirafen.entrance.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.mvp.contract.LoginContract;
import com.brirafen.courier.mvp.presenter.LoginPresenter;
import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.utils.ActivityNavigator;
import com.brirafen.couriers.utils.DateUtils;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.SpUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.manager.AppManager;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.user.ResetPswWithPhoneActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.entrance.regist.RegisterActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

public class LoginActivity extends BaseManyActivity implements LoginContract.View2 {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rl_choose_remember)
    RelativeLayout rl_remember;
    @BindView(R.id.iv_remember)
    ImageView iv_remember;

    private String account;
    private String password;

    /**
     * Stays "none" unless the launching intent has a "type" extra; onLoginSuccess checks this
     * value to decide whether to skip opening the main screen.
     */
    private String loginType = "none";

    private LoadingDialog loadingDialog;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getPageTitle() {
        return "";
    }


    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The hasExtra check keeps the "none" default when the extra is absent, so
        // loginType.equals in onLoginSuccess has a non-null receiver in that case.
        if (getIntent().hasExtra("type")) {
            loginType = getIntent().getStringExtra("type");
        }
    }

    @Override
    public void initViews() {

        setStatusBarColor("#FF4E18");

        // The saved account is put back in the field with the caret at its end; the account field
        // stays empty when nothing was saved.
        if (!SpUtils.get(this, "USER_ACCOUNT", "").isEmpty()) {
            account = SpUtils.get(this, "USER_ACCOUNT", "");
            editText.setText(account);
            editText.setSelection(account.length());
        }
        // With remembering on, the password is filled and the account field is made non-focusable
        // so focus does not land there; the touch listener in setupListeners makes it focusable
        // again on the first touch.
        if (SpUtils.get(this, "REMEMBER_PASS", false)) {
            iv_remember.setSelected(true);
            password = SpUtils.get(this, "USER_PASS", "");
            etPassword.setText(password);
            etPassword.setSelection(password.length());
            etPassword.setFocusable(true);
            editText.setFocusable(false);
        } else {
            iv_remember.setSelected(false);
        }
        // Cleared before the auto-login decision, so currentUser is only set again by
        // onLoginSuccess.
        MyApplication.currentUser = null;

        UserInfo userInfo = MyApplication.getInstance()
                .getUserInfo();
        // 自动登陆
        if (userInfo != null && StringUtils.isNotEmpty(userInfo.getAccountId())) {
            // A positive compareDate result between the token expiry and the current date reuses
            // the cached userInfo without calling the presenter; otherwise login is only triggered
            // when both fields are non-empty.
            if (DateUtils.compareDate(userInfo.getTokenExpireTime(), DateUtils.getCurrentDate()) > 0) {
                onLoginSuccess(userInfo);
            } else if (!StringUtils.isNotEmpty(this.editText.getText().toString())) {
            } else if (!StringUtils.isNotEmpty(this.etPassword.getText().toString())) {
            } else {
                // performClick runs the same onViewClicked path as a user tap, which sends login
                // to the presenter.
                this.tvLogin.performClick();
            }
        } else {
            // The granted flag is passed to startUpdateService but not read there, so
            // UpdateService starts with type 10 and page 1 whatever the user answers.
            new RxPermissions(LoginActivity.this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new PermissionObserver() {
                        @Override
                        public void onNext(Object o) {
                            startUpdateService((Boolean) o);
                        }

                        public void startUpdateService(Boolean aBoolean) {
                            startService(new Intent(mContext, UpdateService.class).putExtra("type", 10).putExtra("page", 1));
                        }
                    });
        }


        if (SpUtils.get(mContext, "FIRST_ENTER", "").equals("yes")) {
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Returning false leaves the touch to the EditText's normal handling, so the field still
        // gets focus and the caret from the same touch.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText.setFocusableInTouchMode(true);
                return false;
            }

        });
    }

    @Override
    public String getAccount() {
        // Trimmed text that is not exactly 11 characters, empty included, shows a warning toast,
        // but the text is returned in every case and kept in account for onLoginSuccess to save.
        account = editText.getText().toString().trim();
        if (account.isEmpty() || account.length() != 11) {
            account = editText.getText().toString().trim();
            ToastUtils.showWarning(this, "请输入正确的账号");
        } else {
            account = editText.getText().toString().trim();
        }
        return account;
    }

    @Override
    public String getPassword() {
        // Under 4 trimmed characters shows a warning, for example "abc"; "abcd" passes silently.
        // The text is always returned and kept in password for onLoginSuccess.
        password = etPassword.getText().toString().trim();
        if (password.length() < 4) {
            password = etPassword.getText().toString().trim();
            ToastUtils.showWarning(this, "密码必须大于4位");
        } else {
            password = etPassword.getText().toString().trim();
        }
        return password;
    }

    @Override
    public void fillPassword(String password) {
        etPassword.setText(password);
    }

    public void navigateToRegister() {
        Bundle bundle = new Bundle();
        // Sends 30 under "character", the same account type that onLoginSuccess lets into the main
        // screen.
        bundle.putInt("character", 30);
        ActivityNavigator.navigate(mContext, RegisterActivity.class, bundle);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        //保存账号密码到本地
        MyApplication.currentUser = userInfo;
        // account and password hold what the getters stored last; on the cached auto-login path
        // they hold only what initViews restored from preferences.
        SpUtils.put(this, "USER_ACCOUNT", account);
        CrashReport.setUserId(account);
        if (iv_remember.isSelected()) {
            // The password is kept only while remembering is selected; otherwise any stored one is
            // overwritten with an empty string.
            SpUtils.put(this, "USER_PASS", password);
        } else {
            SpUtils.put(this, "USER_PASS", "");
        }

        // Defaults to "20" when no type has been saved yet.
        String usertype = SpUtils.get(mContext, "user_type", String.valueOf(20));
        // Types 20 and 21 show a toast and return before finish, so the screen stays open and
        // user_type is not updated. Other types, besides 30, skip navigation and go on to the type
        // check and finish.
        switch (userInfo.getAccountType()) {
            case 20:
            case 21:
                ToastUtils.show(mContext, "该账号无权限登录本APP");
                return;
            case 30:
                // Navigation is skipped only when a "type" extra was given and the saved user_type
                // already equals "30"; in that case the activity just finishes.
                if (!loginType.equals("none") && StringUtils.isEqual(usertype, String.valueOf(userInfo.getAccountType()))) {
                } else {
                    ActivityNavigator.navigate(mContext, CourierMainActivity.class, null, true);
                }
                break;
        }
        // Only a change of account type closes every activity through AppManager and saves the new
        // type. For example, a saved "20" followed by a type-30 login saves "30".
        if (!StringUtils.isEqual(usertype, String.valueOf(userInfo.getAccountType()))) {
            AppManager.getInstance().finishAllActivities();
            SpUtils.put(mContext, "user_type", String.valueOf(userInfo.getAccountType()));
        }
        finish();
    }

    public void navigateToResetPassword() {
        Intent intent = new Intent(mContext, ResetPswWithPhoneActivity.class);
        startActivity(intent);
    }

    public LoginContract.Presenter<LoginContract.View2> createPresenter() {
        LoginContract.Presenter<LoginContract.View2> presenter = new LoginPresenter(mContext);
        return presenter;
    }

    @Override
    @OnClick({R.id.rl_choose_remember, R.id.tv_login, R.id.tv_register, R.id.rl_reset_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_remember:
                // Turning remembering off deletes the stored password at once. Turning it on only
                // sets the flag; the password itself is written at the next successful login.
                if (iv_remember.isSelected()) {
                    SpUtils.remove(this, "USER_PASS");
                    iv_remember.setSelected(false);
                    SpUtils.put(this, "REMEMBER_PASS", false);
                } else {
                    iv_remember.setSelected(true);
                    SpUtils.put(this, "REMEMBER_PASS", true);
                }
                break;
            case R.id.tv_login:
                ((LoginContract.Presenter) getPresenter()).login();
                break;
            case R.id.tv_register:
                navigateToRegister();
                break;
            case R.id.rl_reset_password:
                navigateToResetPassword();
                break;
        }
    }

    /**
     * Milliseconds of the last back press that showed the toast. Starting at 0 makes the first
     * press always show the toast, since the current time minus 0 is over 2000.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean needHandle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 获取当前时间
            long lastTime = System.currentTimeMillis();
            // 如果两次时间间隔超过2000毫秒，不退出程序
            if (lastTime - lastBackPressTime > 2000) {
                ToastUtils.show(mContext, "再按一次退出"
                        + mContext.getResources().getString(R.string.app_name));
                lastBackPressTime = lastTime;
            } else {
                // 退出程序
                try {
                    AppManager.getInstance().finishAllActivities();
                    MyApplication.currentUser = null;
                    finish();
                    // The process is ended after all activities are closed and currentUser is
                    // cleared, so nothing stays running in the background.
                    System.exit(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The back key is always consumed here, so the default back handling never runs on
            // this screen.
            needHandle = true;
        } else {
            needHandle = super.onKeyDown(keyCode, event);
        }
        return needHandle;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
