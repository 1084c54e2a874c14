/*
 * Runs the forgot-password screen: the user enters a phone number, asks for a verification code,
 * and submits a new password twice. Clicks go to the presenter returned by createPresenter. The
 * RegisterView callbacks implemented here show or dismiss the loading dialog, start the resend
 * countdown, and close the screen on success. The countdown is a Handler that posts itself one
 * message per second and rewrites the code button on each tick. Separately, a text watcher on the
 * phone field and an RxBinding stream over all four fields toggle the code and reset buttons.
 * Field values are read from the binding each time parameters are built.
 */
package com.brirafen.couriers.view.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.bean.RegionInfo;
import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.binding.ResetPswWithPhoneBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.RegionView;
import com.brirafen.couriers.contract.RegisterView;
import com.brirafen.couriers.presenter.RegisterPresenter;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.weight.EmptyTextWatcher;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResetPswWithPhoneActivity extends BaseVBActivity<ResetPswWithPhoneBinding, RegisterView, RegionView<RegisterView>> implements RegisterView {

    /**
     * Seconds left before a code can be requested again. It is reset to 60 whenever a countdown
     * starts or ends, and drops by one on each tick.
     */
    public int countdown = 60;
    /**
     * This is static, so every instance of this activity shares it. onDestroy clears it, so the
     * next instance builds a handler bound to its own views.
     */
    private static CountdownHandler countdownHandler;//验证码倒数计时器
    /**
     * Set to false on every tick and to true when the countdown ends.
     */
    private boolean canResend;
    private String phone;

    private LoadingDialog loadingDialog;

    /**
     * Drives the code button with two message codes: 1 is one tick and 2 restores the button. Each
     * tick schedules the next one, so a single sent message starts the whole chain.
     */
    private class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    canResend = false;
                    binding.getCodeButton.setEnabled(false);
                    // Trace from 60: the first tick shows "59s", and tick k shows 60-k. The
                    // sixtieth tick shows "0s" and schedules message 2 one second later. The
                    // button therefore stays disabled for about 60 seconds after the first
                    // message.
                    countdown--;
                    binding.getCodeButton.setText(countdown + "s后重发");
                    binding.getCodeButton.setBackground(getResources().getDrawable(
                            R.drawable.gray_gradient_shape));
                    if (countdown == 0) {
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;
                case 2: {
                    // Restores the counter and the enabled blue button so the user can request
                    // another code.
                    countdown = 60;
                    canResend = true;
                    binding.getCodeButton.setEnabled(true);
                    binding.getCodeButton.setText("重新发送");
                    binding.getCodeButton.setBackground(getResources().getDrawable(
                            R.drawable.blue_gradient_shape));
                }
                break;
            }
        }
    }

    @Override
    public RegionView<RegisterView> createPresenter() {
        return new RegisterPresenter(context);
    }

    @Override
    protected String getTitleText() {
        return "忘记密码";
    }

    @Override
    protected ResetPswWithPhoneBinding createContentBinding() {
        return ResetPswWithPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the reference is dropped, so no delayed message reaches
        // the views of the destroyed activity.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override
    public int getRegisterStep() {
        return 2;
    }

    @Override
    public void showRegisterRegions(List<RegionInfo> provinces, List<List<RegionInfo>> cities) {

    }

    @Override
    public void showRegisterDetail(RegisterResult registerResult) {

    }

    @Override
    public void showRegisterResult(ResponseBooleanBean responseBooleanBean) {
        // Only a true result is handled, with a toast and closing the screen. On false this method
        // does nothing and the form stays as it is.
        if (responseBooleanBean.isExcuteResult()) {
            ToastUtils.showToastIfNotNull(context, "密码修改成功");
            finish();
        }
    }

    @Override
    public void showRegisterLoading() {
        // Created on first use and reused afterwards; resetRegisterForm dismisses this same
        // instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void hideRegisterLoading() {
        // The handler is created lazily on the first call. Each call drops any running countdown
        // and posts message 1, which starts a fresh countdown immediately.
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        countdown = 60;
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_reset_password) {
            if (checkInput()) {
                // Runs only after checkInput passes. From this click the presenter therefore never
                // gets an invalid phone, an empty code or mismatched passwords.
                getPresenter().hideRegionLoading();
            }
        } else if (id == R.id.get_code) {
            // No input is checked at this point. The phone watcher in initData enables this button
            // only for a valid mobile number.
            getPresenter().showRegionLoading();

        }
    }

    @Override
    public Map<String, String> buildRegisterParams() {
        // This local shadows the phone field. Both passwords are encrypted with the phone text as
        // key, so Password and Password2 are produced the same way and differ only in what was
        // typed.
        String phone = binding.phoneInput.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("Phone", ParamEncryptor.encrypt(phone));
        // The check code is sent as typed, without encryption.
        params.put("CheckCode", binding.codeInput.getText().toString());
        params.put("Password", ParamEncryptor.encryptWithKey(phone, binding.passwordOneInput.getText().toString()));
        params.put("Password2", ParamEncryptor.encryptWithKey(phone, binding.passwordTwoInput.getText().toString()));
        return params;
    }

    @Override
    public Map<String, String> buildRegisterQuery() {
        // This request takes no query parameters.
        return null;
    }

    @Override
    public void resetRegisterForm() {
        // Only dismisses the loading dialog; the input fields keep their text.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getRegisterPhone() {
        // Reads the field again on each call and also stores the result in the phone field.
        phone = binding.phoneInput.getText().toString();
        return phone;
    }

    @Override
    protected void initData() {
        bindClicks();
        bindInputWatchers();

        // Runs on every edit, apart from the countdown. Whichever of the two writes to
        // getCodeButton last decides its enabled state and colour.
        binding.phoneInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isMobileNumber(s.toString())) {
                    binding.getCodeButton.setEnabled(true);
                    binding.getCodeButton.setBackground(getResources().getDrawable(
                            R.drawable.blue_gradient_shape));
                } else {
                    binding.getCodeButton.setEnabled(false);
                    binding.getCodeButton.setBackground(getResources().getDrawable(
                            R.drawable.gray_gradient_shape));
                }
            }
        });
    }

    /**
     * 验证重置密码输入
     */
    private boolean checkInput() {
        // Checks run in field order and stop at the first failure, so each click shows at most one
        // toast.
        String userName = binding.phoneInput.getText().toString();
        //验证手机号
        if (StringUtils.isEmpty(userName) || !StringUtils.isMobileNumber(userName)) {
            ToastUtils.showToastIfNotNull(context, "手机号不合法");
            return false;
        }
        //验证码
        String code = binding.codeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToastIfNotNull(context, "验证码不合法");
            return false;
        }

        String password = binding.passwordOneInput.getText().toString();

        if (StringUtils.isEmpty(password)) {
            ToastUtils.showToastIfNotNull(context, "密码不合法");
            return false;
        }

        String password2 = binding.passwordTwoInput.getText().toString();
        if (StringUtils.isEmpty(password2)) {
            ToastUtils.showToastIfNotNull(context, "确认密码不合法");
            return false;
        }
        // Example: with a valid phone and code, passwords "abcd" and "abce" pass both emptiness
        // checks and fail here.
        if (!password.equals(password2)) {
            ToastUtils.showToastIfNotNull(context, "两次密码输入不一致");
            return false;
        }

        return true;
    }

    private void bindClicks() {
        // Both buttons route to onClick, which tells them apart by view id.
        binding.getCodeButton.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
    }


    public void bindInputWatchers() {
        // textChanges emits the current text as soon as it is subscribed, and skip(1) drops that
        // value. combineLatest therefore emits only after all four fields have been edited at
        // least once. Until then the reset button keeps the state set by the layout.
        Observable.combineLatest(
                RxTextView.textChanges(binding.phoneInput).skip(1),
                RxTextView.textChanges(binding.codeInput).skip(1),
                RxTextView.textChanges(binding.passwordOneInput).skip(1),
                RxTextView.textChanges(binding.passwordTwoInput).skip(1),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence userName, CharSequence code, CharSequence pasOne, CharSequence passTwo) throws Exception {
                        // Here the phone only needs to be 11 characters long, not a valid mobile
                        // number, and the passwords need not match; checkInput enforces those
                        // rules on click. Example: an 11-character phone, code "1", and passwords
                        // "abc" and "abcd" give false, because the first password has only 3
                        // characters.
                        boolean useCheckPass = StringUtils.isNotEmpty(userName.toString()) && userName.toString().length() == 11;
                        boolean codeCheckPass = StringUtils.isNotEmpty(code.toString());
                        boolean pasOneCheckPass = StringUtils.isNotEmpty(pasOne.toString())
                                && pasOne.toString().length() >= 4;
                        boolean pasTwoCheckPass = StringUtils.isNotEmpty(passTwo.toString())
                                && passTwo.toString().length() >= 4;

                        return useCheckPass && codeCheckPass && pasOneCheckPass && pasTwoCheckPass;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isEnable) throws Exception {
                if (isEnable) {
                    // Text colour and background change together with the enabled flag, so a
                    // disabled button also looks inactive.
                    binding.resetButton.setEnabled(true);
                    binding.resetButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                    binding.resetButton.setBackground(getResources().getDrawable(R.drawable.btn_bg_pressed));
                } else {
                    binding.resetButton.setEnabled(false);
                    binding.resetButton.setTextColor(ContextCompat.getColor(context, R.color.primarytext));
                    binding.resetButton.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                }
            }
        });
    }
}
