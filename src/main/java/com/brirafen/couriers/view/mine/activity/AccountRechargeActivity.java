/*
 * Shows a recharge screen for the amount and total passed in by the starting intent, asks for an
 * SMS verification code and then posts the recharge. The send-code button starts a countdown
 * driven by a static Handler that reposts itself once a second and locks the button, then requests
 * a code for the user's encrypted, signed mobile number. The confirm button checks that the code
 * field is non-empty and posts phone, code and amount with a token-built body; the screen closes
 * only when the server reports success. A loading dialog is shown before each request and
 * dismissed in both callbacks, and onDestroy clears pending countdown messages.
 */
package com.brirafen.couriers.view.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.AccountRechargeBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

public class AccountRechargeActivity extends BaseVBActivity<AccountRechargeBinding, BaseView, BasePresenter<BaseView>> {
    /**
     * Seconds shown on the resend button. The value is decremented before it is shown, so the
     * first tick displays 59, and it is reset to 60 when the countdown ends.
     */
    public int countdownSeconds = 60;
    private boolean canResend;
    /**
     * These defaults stay in place when the intent lacks the "Amount" or "TotalAmount" extras.
     * Both are kept as strings and are sent or displayed without parsing.
     */
    private String amount = "10";
    private String totalAmount = "0";
    private LoadingDialog loadingDialog;
    /**
     * Static, so every instance of this screen shares it. It is created on first use and cleared
     * in onDestroy.
     */
    private static AccountRechargeActivity.CountdownHandler countdownHandler;
    @Override
    protected AccountRechargeBinding createContentBinding() {
        return AccountRechargeBinding.inflate(getLayoutInflater());
    }
    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        if (getIntent().hasExtra("Amount")) this.amount = getIntent().getStringExtra("Amount");

        if (getIntent().hasExtra("TotalAmount")) this.totalAmount = getIntent().getStringExtra("TotalAmount");

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The message button id sends a code. The enter id submits only after checkInput passes.
        // Any other id gets only the base handling.
        if (i != R.id.btn_message) {
            if (i == R.id.btn_enter) {
                if (this.checkInput()) this.submitRecharge();

            }
        } else {
            this.sendCheckCode();
        }
    }

    @Override
    protected String getTitleText() {
        return "充值";
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages breaks the self-posting countdown chain, so no tick runs
        // against this destroyed screen's views. Nulling the field lets the next instance create a
        // fresh handler.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override
    protected void initData() {
        this.bindClickListeners();
        ((AccountRechargeBinding) this.binding).money.setText(this.amount + "元");
        ((AccountRechargeBinding) this.binding).totalMoney.setText(this.totalAmount + "元");
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; the screen calls the network helpers directly.
        return null;
    }
    private void submitRecharge() {
        this.showLoadingDialog();
        // Unlike sendCheckCode, this request uses station params, the plain mobile number and a
        // body built with the token.
        Map<String, String> params = AccountHelper.buildStationParams(this.context);
        params.put("Phone", MyApplication.getInstance().getUserInfo().getAccountMobile());
        params.put("CheckCode", ((AccountRechargeBinding) this.binding).codeInput.getText().toString());
        params.put("Amount", this.amount);
        
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().postData(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String message) {
                AccountRechargeActivity.this.dismissLoadingDialog();
                ToastUtils.showToastIfNotNull(AccountRechargeActivity.this.context, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean mBase) {
                AccountRechargeActivity.this.dismissLoadingDialog();
                if (StringUtils.isNotEmpty(mBase.getExcuteMsg()))
                    ToastUtils.showToastIfNotNull(AccountRechargeActivity.this.context, mBase.getExcuteMsg());

                // On a false result the screen stays open so the user can enter the code again;
                // any server message has already been shown above.
                if (mBase.isExcuteResult()) AccountRechargeActivity.this.finish();

            }
        });
    }
    private boolean checkInput() {
        if (StringUtils.isEmpty(((AccountRechargeBinding) this.binding).codeInput.getText().toString())) {
            ToastUtils.showToastIfNotNull(this.context, "请输入验证码");
            return false;
        } else {
            return true;
        }
    }
    private void bindClickListeners() {
        ((AccountRechargeBinding) this.binding).messageButton.setOnClickListener(this);
        ((AccountRechargeBinding) this.binding).enterButton.setOnClickListener(this);
    }

    private void sendCheckCode() {
        // The countdown starts before the request, so the button locks at once and stays locked
        // for the whole countdown even if the request fails.
        this.startCountdown();
        this.showLoadingDialog();
        Map<String, String> params = AccountHelper.buildBaseParams(this.context);
        // TenantID is dropped from the base params and the phone is encrypted before the map is
        // signed, so signing happens only after every field is set.
        params.remove("TenantID");
        params.put("Phone", ParamEncryptor.encrypt(MyApplication.getInstance().getUserInfo().getAccountMobile()));
        params.put("CheckCodeType", "4");
        ParamEncryptor.sign(params, "");
        RequestBody requestBody = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().postCheckCode(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String message) {
                // On failure only the dialog is closed. No message is shown and the countdown
                // keeps running.
                AccountRechargeActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseBooleanBean mBase) {
                AccountRechargeActivity.this.dismissLoadingDialog();
                if (mBase.isExcuteResult()) ToastUtils.showToastIfNotNull(AccountRechargeActivity.this.context, "验证码已发送");

            }
        });
    }
    private void showLoadingDialog() {
        // The dialog is created once and reused for every request.
        if (this.loadingDialog == null) this.loadingDialog = new LoadingDialog(this.context);

        this.loadingDialog.show();
    }
    private void dismissLoadingDialog() {
        // The guard makes the call do nothing when the dialog was never created or is already
        // closed.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }
    private void startCountdown() {
        // The no-argument Handler binds to the calling thread's Looper, here the UI thread from a
        // click, so the ticks can update views.
        if (countdownHandler == null) countdownHandler = new AccountRechargeActivity.CountdownHandler();

        countdownHandler.sendEmptyMessage(1);
    }

    // Message 1 ticks the resend countdown once per second, message 2 ends it.
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
            // Each tick disables the button and shows the remaining seconds. At 0 the end message
            // follows one second later; otherwise another tick does. Starting from 60, ticks run
            // at 0 s through 59 s and the button re-enables at about 60 s.
            case 1:
                AccountRechargeActivity.this.canResend = false;
                ((AccountRechargeBinding) AccountRechargeActivity.this.binding).messageButton.setEnabled(false);
                AccountRechargeActivity.this.countdownSeconds--;
                ((AccountRechargeBinding) AccountRechargeActivity.this.binding).messageButton.setText(AccountRechargeActivity.this.countdownSeconds + "s后重发");
                ((AccountRechargeBinding) AccountRechargeActivity.this.binding).messageButton.setBackground(AccountRechargeActivity.this.getResources().getDrawable(R.drawable.gray_gradient_shape));
                if (AccountRechargeActivity.this.countdownSeconds == 0)
                    AccountRechargeActivity.countdownHandler.sendEmptyMessageDelayed(2, 1000L);
                else AccountRechargeActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);

                break;
            case 2:
                // Resets the count so the next send starts again at 60, and restores the enabled
                // button with the blue background.
                AccountRechargeActivity.this.countdownSeconds = 60;
                AccountRechargeActivity.this.canResend = true;
                ((AccountRechargeBinding) AccountRechargeActivity.this.binding).messageButton.setEnabled(true);
                ((AccountRechargeBinding) AccountRechargeActivity.this.binding).messageButton.setText("重新发送");
                ((AccountRechargeBinding) AccountRechargeActivity.this.binding).messageButton.setBackground(AccountRechargeActivity.this.getResources().getDrawable(R.drawable.blue_gradient_shape));
            }

        }
    }
}
