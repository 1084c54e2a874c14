/*
 * Binds an Alipay account to the logged-in user, who enters a name, an account and an SMS code,
 * requests the code with one button and submits with another. Requesting a code starts a 60-second
 * countdown that keeps the request button disabled. CountdownHandler drives it with messages: 1
 * ticks once a second and 2 restores the button. Submission passes validateInput and then
 * bindAlipayAccount, which closes the page once the server reports success. A failed bind resets
 * the countdown so a new code can be requested at once.
 */
package com.brirafen.couriers.view.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.ActivityBindZfbBinding;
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
import com.tencent.mm.opensdk.utils.Log;

import java.util.Map;

import okhttp3.RequestBody;

public class BindZFBActivity extends BaseVBActivity<ActivityBindZfbBinding, BaseView, BasePresenter<BaseView>>
{
    /**
     * Static, so it is shared across instances of this page. startCountdown creates it lazily.
     * onDestroy clears its queue and sets it back to null, so the next page builds a fresh handler
     * bound to itself.
     */
    private static CountdownHandler countdownHandler;

    /**
     * Seconds left on the resend button. Each message 1 lowers it by one, and message 2 puts it
     * back to 60.
     */
    public int countdownSeconds = 60;
    private boolean canResend;

    private LoadingDialog loadingDialog;

    /**
     * Checks the three fields in screen order and stops at the first empty one, so only one toast
     * shows per tap.
     */
    private boolean validateInput()
    {
        if (StringUtils.isEmpty(binding.etName.getText().toString())) {
            ToastUtils.showToastIfNotNull(context, "请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(binding.etAli.getText().toString())) {
            ToastUtils.showToastIfNotNull(context, "请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(binding.etMessage.getText().toString())) {
            ToastUtils.showToastIfNotNull(context, "请输入验证码");
            return false;
        }
        return true;
    }

    private void sendVerifyCode()
    {
        // The countdown starts before the request is sent. The button therefore stays locked for
        // the full period even if the request fails, because onFailure only closes the dialog.
        startCountdown();
        showLoading();
        Map<String, String> params = AccountHelper.buildBaseParams(context);
        // The code request goes out without a tenant id, and the phone number is encrypted before
        // the map is signed.
        params.remove("TenantID");
        // Needs a logged-in user, because a null user record makes this line throw.
        params.put("Phone", ParamEncryptor.encrypt(MyApplication.getInstance().getUserInfo().getAccountMobile()));
        params.put("CheckCodeType", "3");
        ParamEncryptor.sign(params, "");
        // Unlike the bind request, this body is plain JSON of the signed map rather than one built
        // with the user's token.
        RequestBody requestBody = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getCommonApi().sendCheckCode(requestBody))
                .subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseBooleanBean excute) {
                        hideLoading();
                        // Shows a toast only when the server reports success. A false result is
                        // silent.
                        if (excute.isExcuteResult())
                        {
                            ToastUtils.showToastIfNotNull(context, "验证码已发送");
                        }
                    }
                });
    }

    /**
     * Sends the entered Alipay name, number and code together with the real name stored on the
     * user record and the phone number in plain text. Like sendVerifyCode, it needs a logged-in
     * user.
     */
    private void bindAlipayAccount()
    {
        showLoading();
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("RealName", MyApplication.getInstance().getUserInfo().getIDCardRealName());
        params.put("AlipayName", binding.etName.getText().toString());
        params.put("AlipayNumber", binding.etAli.getText().toString());
        params.put("Phone", MyApplication.getInstance().getUserInfo().getAccountMobile());
        params.put("CheckCode", binding.etMessage.getText().toString());

        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getDataApi().accountBinding(requestBody))
                .subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        hideLoading();
                        ToastUtils.showToastIfNotNull(context, errorMsg);
                        Log.e("TGA", code + "-accountBinding-" + errorMsg);
                        // the countdown may never have been started, or the page may be gone
                        if (countdownHandler != null) {
                            // Pending ticks are dropped first so that no further tick follows the
                            // reset message 2, which makes the request button usable again
                            // straight away.
                            countdownHandler.removeCallbacksAndMessages(null);
                            countdownHandler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                        hideLoading();
                        if (StringUtils.isNotEmpty(responseBooleanBean.getExcuteMsg()))
                        {
                            ToastUtils.showToastIfNotNull(context, responseBooleanBean.getExcuteMsg());
                        }
                        // The page stays open when the result is false, so the user can correct
                        // the input. The server message, if there is one, is shown either way.
                        if (responseBooleanBean.isExcuteResult()) finish();
                    }
                });
    }

    private void showLoading()
    {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    public void hideLoading()
    {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Posts the first tick right away, and the handler then reschedules itself.
     */
    private void startCountdown() {
        if (countdownHandler == null) countdownHandler = new CountdownHandler();
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    protected ActivityBindZfbBinding createContentBinding() {
        return ActivityBindZfbBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "绑定支付宝";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_message:
                sendVerifyCode();
                break;
            case R.id.bind_enter:
                boolean isOk = validateInput();
                if (isOk) bindAlipayAccount();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        if (countdownHandler != null)
        {
            // The handler has no case for message 0, and the queue is cleared right after it is
            // posted. Nulling the static field lets the next page create its own handler.
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override protected void initData()
    {
        binding.btnMessage.setOnClickListener(BindZFBActivity.this);
        binding.bindEnter.setOnClickListener(BindZFBActivity.this);
    }

    /**
     * Created with the default constructor inside a click path, so it runs on the main thread. It
     * updates the binding of the activity instance that created it.
     */
    private class CountdownHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    canResend = false;
                    binding.btnMessage.setEnabled(false);
                    // The value is lowered before it is displayed. Starting from 60, the first
                    // tick shows 59 and the 60th shows 0.
                    countdownSeconds--;
                    binding.btnMessage.setText(countdownSeconds + "s后重发");
                    binding.btnMessage.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                    // At zero, the reset message 2 comes one second later, about 60 seconds after
                    // the first tick. Before that, each tick posts the next one a second ahead.
                    if (countdownSeconds == 0) {
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;

                case 2:
                    countdownSeconds = 60;
                    canResend = true;
                    binding.btnMessage.setEnabled(true);
                    binding.btnMessage.setText("重新发送");
                    binding.btnMessage.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
            }
        }
    }
}
