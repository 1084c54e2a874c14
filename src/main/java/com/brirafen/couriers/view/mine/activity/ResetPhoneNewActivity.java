/*
 * Screen for moving the account to a new mobile number: the user types the new number, requests a
 * verification code, and enters the code and the password. It implements AddressView. Inputs go to
 * the AccountPresenter it creates through getAddress, getRemarkText and getRequestParams, and
 * calls come back through clearAddress, setRefreshing and showRemark. clearAddress starts a
 * once-per-second countdown on a static Handler that keeps the code button disabled, and
 * setRefreshing(false) cuts it short. showRemark and showAddressPicker end the session and return
 * to login.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.ResetPhoneBinding;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.contract.AddressView;
import com.brirafen.couriers.contract.RefreshView;
import com.brirafen.couriers.presenter.AccountPresenter;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.couriers.weight.EmptyTextWatcher;
import com.brirafen.jd.courier.R;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.HashMap;
import java.util.Map;

public class ResetPhoneNewActivity extends BaseVBActivity<ResetPhoneBinding, AddressView, RefreshView<AddressView>> implements AddressView, View.OnClickListener {
    /**
     * New number as last read by getAddress. getRequestParams encrypts this field instead of
     * rereading the input, so getAddress must run first or the initial empty value is sent.
     */
    String newPhone = "";
    /**
     * Seconds shown on the code button. FIRST_MESSAGE decrements it before showing it, and
     * SECOND_MESSAGE resets it to 60.
     */
    public int secondsLeft = 60;
    private boolean canResend;
    /**
     * Static, so one handler is shared by every instance of this screen. clearAddress creates it
     * lazily and onDestroy clears it. As an inner class, it updates the views of the activity that
     * created it.
     */
    private static CountdownHandler countdownHandler;

    private void bindClickListeners() {
        binding.getCodeButton.setOnClickListener(this);
        binding.eyeImage.setOnClickListener(this);
    }

    @Override
    public void showRemark(String remark) {
        // Shows the message, then logs out exactly as showAddressPicker does.
        ToastUtils.showSingleToast(context, remark);
        showAddressPicker();
    }

    @Override
    public String getRemarkText() {
        return binding.newPasswordTwo.getText().toString();
    }

    @Override
    public RefreshView<AddressView> createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void setRefreshing(boolean isShowRefreshing) {
        // Only false has an effect: queued ticks are dropped and SECOND_MESSAGE is handled at
        // once, so the button returns to the resend state with 60 seconds restored. Assumes
        // clearAddress has already created countdownHandler.
        if (!isShowRefreshing) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.sendEmptyMessage(SECOND_MESSAGE);
        }
    }

    @Override
    protected ResetPhoneBinding createContentBinding() {
        return ResetPhoneBinding.inflate(LayoutInflater.from(this));
    }

    public void watchInputsForSubmit() {
        // textChanges emits the current text on subscribe, and skip(1) drops that emission. So
        // combineLatest emits nothing until each of the three fields has changed at least once,
        // and the submit button keeps its layout state until then.
        Observable.combineLatest(
                        RxTextView.textChanges(binding.oldPassword).skip(1L),
                        RxTextView.textChanges(binding.resetCodeInput).skip(1L),
                        RxTextView.textChanges(binding.newPasswordTwo).skip(1L),
                        new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                                // The lambda arguments are ignored and the current text is read
                                // directly. The number must be exactly 11 characters (an 11-digit
                                // entry passes, a 10-digit one fails), the code only has to be
                                // non-empty, and the password needs 4 or more characters.
                                boolean isPhoneValid = StringUtils.isNotEmpty(binding.oldPassword.getText().toString()) && binding.oldPassword.getText().toString().length() == 11;
                                boolean isCodeValid = StringUtils.isNotEmpty(binding.resetCodeInput.getText().toString()) && binding.resetCodeInput.getText().toString().length() >= 0;
                                boolean isPasswordValid = StringUtils.isNotEmpty(binding.newPasswordTwo.getText().toString()) && binding.newPasswordTwo.getText().toString().length() >= 4;
                                return isPhoneValid && isCodeValid && isPasswordValid;
                            }
                        }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // True gives the enabled white-text pressed style, false the disabled
                        // normal style.
                        if (aBoolean) {
                            binding.passwordEnterButton.setEnabled(true);
                            binding.passwordEnterButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            binding.passwordEnterButton.setBackground(getResources().getDrawable(R.drawable.btn_bg_pressed));
                        } else {
                            binding.passwordEnterButton.setEnabled(false);
                            binding.passwordEnterButton.setTextColor(ContextCompat.getColor(context, R.color.primarytext));
                            binding.passwordEnterButton.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                        }
                    }
                });
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        // The number and the password go through ParamEncryptor, while the code is sent trimmed as
        // typed. The password is encrypted together with the current account mobile from userInfo,
        // so userInfo must still be set when this runs.
        map.put("NewMoblie", ParamEncryptor.encrypt(newPhone));
        map.put("CheckCode", binding.resetCodeInput.getText().toString().trim());
        map.put("Password", ParamEncryptor.encryptPassword(MyApplication.getInstance().userInfo.getAccountMobile(),
                binding.newPasswordTwo.getText().toString().trim()));
        return map;
    }


    @Override
    public void clearAddress() {
        // Starts the resend countdown, creating the shared handler on first use. The first tick is
        // handled without delay.
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        countdownHandler.sendEmptyMessage(FIRST_MESSAGE);
    }

    @Override
    public String getCityName() {
        return null;
    }

    @Override
    public String getAddress() {
        // Caches the trimmed number in newPhone as a side effect, which getRequestParams depends
        // on.
        newPhone = binding.oldPassword.getText().toString().trim();
        return newPhone;
    }

    @Override
    public void showAddressPicker() {
        // Logout sequence: open login, finish the activities ActivityCollector holds other than
        // LoginActivity, clear cached user data and the in-memory userInfo, then close this
        // screen.
        startActivity(new Intent(context, LoginActivity.class));
        ActivityCollector.getInstance().finishAllExcept(LoginActivity.class);
        UserCacheManager.clear();
        MyApplication.getInstance().userInfo = null;
        finish();
    }

    @Override
    public String getPostCode() {
        // Returns the number untrimmed, unlike getAddress.
        return binding.oldPassword.getText().toString();
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
    }

    @Override
    protected String getTitleText() {
        return "修改手机号";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit is passed to the presenter's showLoadingMore and the get-code button to
        // hideLoadingMore.
        switch (v.getId()) {
            case R.id.password_enter:
                getPresenter().showLoadingMore();
                break;
            case R.id.iv_eye:
                // If the password is currently shown in clear text, mask it and show the closed
                // eye. Otherwise reveal it and show the open eye.
                if (binding.newPasswordTwo.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    binding.newPasswordTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeImage.setImageResource(R.drawable.close_eye);
                } else {
                    binding.newPasswordTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeImage.setImageResource(R.drawable.open_eye);
                }
                // Puts the cursor back at the end of the text after the transformation switch.
                binding.newPasswordTwo.setSelection(binding.newPasswordTwo.length());
                break;

            case R.id.get_code:
                getPresenter().hideLoadingMore();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so none reach this destroyed activity's views, then nulls the static
        // field so the next instance builds a handler bound to itself.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(STOP_MESSAGE);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    /**
     * Message codes for CountdownHandler: FIRST_MESSAGE is one countdown tick and SECOND_MESSAGE
     * ends the countdown.
     */
    private static final int FIRST_MESSAGE = 1;
    private static final int SECOND_MESSAGE = 2;
    private static final int STOP_MESSAGE = 0;

    @Override
    protected void initData() {
        bindClickListeners();
        binding.passwordEnterButton.setOnClickListener(this);
        watchInputsForSubmit();
        // The code button is enabled only while the field holds text that
        // StringUtils.isMobileNumber accepts, and shows the blue or gray background to match.
        binding.oldPassword.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isMobileNumber(s.toString())) {
                    binding.getCodeButton.setEnabled(true);
                    binding.getCodeButton.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                } else {
                    binding.getCodeButton.setEnabled(false);
                    binding.getCodeButton.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                }
            }
        });
    }

    // Ticks the resend countdown of the code button once per second until it can be pressed again.
    private class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FIRST_MESSAGE:
                    canResend = false;
                    binding.getCodeButton.setEnabled(false);
                    --secondsLeft;
                    binding.getCodeButton.setText(secondsLeft + "s后重发");
                    binding.getCodeButton.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                    // From 60, the first tick shows 59, and ticks repeat every 1000 ms until one
                    // shows 0 about 59 seconds later. That tick schedules SECOND_MESSAGE one
                    // second on, so the whole wait is 60 seconds.
                    if (secondsLeft == 0) {
                        countdownHandler.sendEmptyMessageDelayed(SECOND_MESSAGE, 1000);
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(FIRST_MESSAGE, 1000);
                    }

                    break;
                case SECOND_MESSAGE:
                    // Restoring 60 lets the next clearAddress count a full minute again, and the
                    // button becomes pressable with the resend label.
                    secondsLeft = 60;
                    canResend = true;
                    binding.getCodeButton.setEnabled(true);
                    binding.getCodeButton.setText("重新发送");
                    binding.getCodeButton.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
            }
        }
    }


}
