/*
 * Screen for resetting a password with a phone number and a verification code. The activity serves
 * as the view for ResetPswPresenter. Button clicks ask the presenter to send a code or reset the
 * password. The activity answers contract getters such as getPhone and getResetParams and receives
 * callbacks such as startCountdown and onResetPasswordResult. Input is gated twice: a reactive
 * check keeps the reset button enabled only while all four fields look complete, and checkInput
 * validates again on click. A message-driven countdown disables the code button for about sixty
 * seconds after a code is sent.
 */
package com.brirafen.couriers.view.user;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.mvp.contract.RegisterContract;
import com.brirafen.courier.mvp.presenter.ResetPswPresenter;
import com.brirafen.courier.net.util.PasswordEncryptor;
import com.brirafen.couriers.bean.RegionInfo;
import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.weight.SimpleTextWatcher;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过手机号重置密码界面
 */
public class ResetPswWithPhoneActivity extends BaseManyActivity implements RegisterContract.IView {

    @BindView(com.brirafen.jd.courier.R.id.reset_psw_phone)
    EditText resetPswPhone;
    @BindView(com.brirafen.jd.courier.R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(com.brirafen.jd.courier.R.id.reset_psw_code)
    EditText resetPswCode;
    @BindView(com.brirafen.jd.courier.R.id.get_code)
    Button getCode;
    @BindView(com.brirafen.jd.courier.R.id.reset_psw_password_one)
    EditText resetPswPasswordOne;
    @BindView(com.brirafen.jd.courier.R.id.reset_psw_password_two)
    EditText resetPswPasswordTwo;
    @BindView(com.brirafen.jd.courier.R.id.btn_reset_password)
    Button btnResetPassword;

    private LoadingDialog2 loadingDialog;
    /**
     * Last phone read by getPhone; overwritten on every call.
     */
    private String phone;
    private boolean canResend = true;
    /**
     * Static, so it is shared across instances; created by startCountdown and cleared in
     * onDestroy.
     */
    private static CountdownHandler handler;
    /**
     * Seconds left on the resend countdown; starts at 60, drops by one each tick and is restored
     * to 60 when the countdown ends.
     */
    public int countdownSeconds = 60;


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Returns a new presenter on each call; initPresenter delegates here.
     */
    public RegisterContract.IPresenter<RegisterContract.IView> createPresenter() {
        return new ResetPswPresenter(R);
    }

    @Override
    protected int getContentLayoutId() {
        return com.brirafen.jd.courier.R.layout.activity_reset_psw_with_phone;
    }

    @Override
    protected String getPageTitle() {
        return "忘记密码";
    }

    @Override
    protected void initEvents() {
        // Wires the four-field reset-button state first, then a separate watcher that toggles only
        // the get-code button.
        bindButtonState();
        resetPswPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button follows isPhoneNumber on every edit, enabled with the blue
                // background and disabled with the gray one.
                if (StringUtils.isPhoneNumber(s.toString())) {
                    getCode.setEnabled(true);
                    getCode.setBackground(getResources().getDrawable(com.brirafen.jd.courier.R.drawable.blue_gradient_shape));

                } else {
                    getCode.setEnabled(false);
                    getCode.setBackground(getResources().getDrawable(com.brirafen.jd.courier.R.drawable.gray_gradient_shape));
                }
            }
        });
    }

    @OnClick({com.brirafen.jd.courier.R.id.get_code, com.brirafen.jd.courier.R.id.btn_reset_password})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Sending a code needs no other field; the reset request is made only after checkInput
            // passes, and checkInput shows its own error toast otherwise.
            case com.brirafen.jd.courier.R.id.get_code:
                ((RegisterContract.IPresenter) getPresenter()).sendCheckCode();
                break;
            case com.brirafen.jd.courier.R.id.btn_reset_password:
                if (checkInput()) {
                    ((RegisterContract.IPresenter) getPresenter()).resetPassword();
                }

                break;
        }
    }


    @Override
    public String getPhone() {
        // Reads the field fresh each time and stores it in phone.
        phone = resetPswPhone.getText().toString();
        return phone;
    }

    @Override
    public Map<String, String> getRegisterParams() {
        // This screen has no registration parameters, so it returns null.
        return null;
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(R);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void startCountdown() {
        // The handler is created on the first countdown and reused; message 1 starts the tick loop
        // in CountdownHandler.
        if (handler == null) {
            handler = new CountdownHandler();
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRegisterResult(RegisterResult data) {

    }

    @Override
    public void onRegionsLoaded(List<RegionInfo> regionInfos, List<List<RegionInfo>> secondLiset) {

    }

    @Override
    public int getVerifyType() {
        return 2;
    }

    @Override
    public Map<String, String> getResetParams() {
        // Both passwords are encrypted with the phone number as the first argument before being
        // sent, while the code is sent as typed; each call builds a new map from the current field
        // contents.
        String phone = resetPswPhone.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("Phone", phone);
        map.put("CheckCode", resetPswCode.getText().toString());
        map.put("Password", PasswordEncryptor.encrypt(phone, resetPswPasswordOne.getText().toString()));
        map.put("Password2", PasswordEncryptor.encrypt(phone, resetPswPasswordTwo.getText().toString()));
        return map;
    }

    @Override
    public void onResetPasswordResult(ResponseBooleanBean data) {
        // Only a true result shows the success toast and closes the screen; a false result leaves
        // it open with no message.
        if (data.isExcuteResult()) {
            ToastUtils.show(R, "密码修改成功");
            finish();
        }
    }

    public void bindButtonState() {
        // Whenever any of the four fields changes, the function below receives the current text of
        // all four and returns whether the reset button should be active.
        Observable.a(RxTextView.textChanges(resetPswPhone).a(1L), RxTextView.textChanges(resetPswCode).a(1L),
                RxTextView.textChanges(resetPswPasswordOne).a(1L), RxTextView.textChanges(resetPswPasswordTwo).a(1L),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence1, CharSequence charSequence2,
                                     CharSequence charSequence3) throws Exception {
                        boolean isPhoneCommit = false;
                        boolean isVerityCommit = false;
                        boolean isPSWOneCommit = false;
                        boolean isPSWTwoCommit = false;
                        // 手机号码校验
                        if (StringUtils.isNotEmpty(charSequence.toString())) {
                            // The phone check here is length only, exactly 11 characters, so a
                            // 10-character entry keeps the button disabled; the number format
                            // itself is checked later in checkInput.
                            if (charSequence.toString().length() == 11) {
                                isPhoneCommit = true;
                            } else {
                                isPhoneCommit = false;
                            }
                        } else {
                            isPhoneCommit = false;
                        }
                        // 验证码不为空
                        if (StringUtils.isNotEmpty(charSequence1.toString())) {
                            isVerityCommit = true;
                        } else {
                            isVerityCommit = false;
                        }
                        // 密码一必须输入四位以上
                        if (StringUtils.isNotEmpty(charSequence2.toString())) {
                            // For example, a 3-character password leaves this flag off, and a
                            // 4-character one turns it on.
                            if (charSequence2.toString().length() >= 4) {
                                isPSWOneCommit = true;
                            } else {
                                isPSWOneCommit = false;
                            }
                        } else {
                            isPSWOneCommit = false;
                        }
                        // 密码二必须输入四位以上
                        if (StringUtils.isNotEmpty(charSequence3.toString())) {
                            if (charSequence3.toString().length() >= 4) {
                                isPSWTwoCommit = true;
                            } else {
                                isPSWTwoCommit = false;
                            }
                        } else {
                            isPSWTwoCommit = false;
                        }
                        // All four flags must hold for the button to enable.
                        return isPhoneCommit && isVerityCommit && isPSWOneCommit && isPSWTwoCommit;
                    }
                }).a(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The enabled state uses white text and the pressed background; the disabled state
                // uses the primary text colour and the normal background.
                if (aBoolean) {
                    btnResetPassword.setEnabled(true);
                    btnResetPassword.setTextColor(ContextCompat.getColor(R, com.brirafen.jd.courier.R.color.white));
                    btnResetPassword.setBackground(getResources().getDrawable(com.brirafen.jd.courier.R.drawable.btn_bg_pressed));
                } else {
                    btnResetPassword.setEnabled(false);
                    btnResetPassword.setTextColor(ContextCompat.getColor(R, com.brirafen.jd.courier.R.color.primarytext));
                    btnResetPassword.setBackground(getResources().getDrawable(com.brirafen.jd.courier.R.drawable.btn_bg_normal));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed and the static handler is dropped. No queued message then
        // updates this destroyed activity's views, and the next instance creates a handler bound
        // to itself.
        if (handler != null) {
            handler.sendEmptyMessage(0);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private boolean checkInput() {
        String phone = resetPswPhone.getText().toString();
        // Checks run in field order and stop at the first failure, each with its own toast.
        if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(R, "手机号不合法");
            return false;
        }
        if (StringUtils.isEmpty(resetPswCode.getText().toString())) {
            ToastUtils.show(R, "验证码不合法");
            return false;
        }

        String passwordOne = resetPswPasswordOne.getText().toString();
        if (StringUtils.isEmpty(passwordOne)) {
            ToastUtils.show(R, "密码不合法");
            return false;
        }

        String passwordTwo = resetPswPasswordTwo.getText().toString();
        if (StringUtils.isEmpty(passwordTwo)) {
            ToastUtils.show(R, "确认密码不合法");
            return false;
        }

        // The two entries must match exactly; the four-character minimum is enforced only by the
        // button state, not here.
        if (!passwordOne.equals(passwordTwo)) {
            ToastUtils.show(R, "两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * A non-static inner class, so it updates the views of the activity that created it; message 1
     * is one countdown tick and message 2 ends the countdown.
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    canResend = false;
                    getCode.setEnabled(false);
                    // The count drops before the text is set, so the first tick from 60 shows
                    // '59s' immediately.
                    countdownSeconds--;
                    getCode.setText(countdownSeconds + "s后重发");
                    getCode.setBackground(getResources().getDrawable(com.brirafen.jd.courier.R.drawable.gray_gradient_shape));

                    // Ticks repeat every second until the count reaches 0. The end message is then
                    // queued one second later, so '0s' shows for a second before the button
                    // re-enables, about 60 seconds in all from a start of 60.
                    if (countdownSeconds == 0) {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;

                case 2:
                    // Restores the count so the next startCountdown begins again from 60.
                    countdownSeconds = 60;
                    canResend = true;
                    getCode.setEnabled(true);
                    getCode.setText("重新发送");
                    getCode.setBackground(getResources().getDrawable(com.brirafen.jd.courier.R.drawable.blue_gradient_shape));
                    break;
            }
        }
    }
}
