/*
 * Binds a payment account to the signed-in courier from three typed fields: a name, an account
 * number and an SMS check code. Tapping the code button starts a 60-second countdown on the button
 * and requests a check code for the stored mobile number. Tapping confirm validates the fields and
 * posts the bind request. A failed bind resets the countdown so a new code can be requested. The
 * countdown lives in a Handler that reposts itself once a second and writes to the button and to
 * the activity fields countdownSeconds and canSendCode.
 */
package com.brirafen.couriers.view.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.ApiClient;
import com.brirafen.courier.net.callback.HttpCallback;
import com.brirafen.courier.net.encrypt.EncryptUtils;
import com.brirafen.courier.net.encrypt.RequestBodyFactory;
import com.brirafen.courier.net.encrypt.RequestBodyUtils;
import com.brirafen.couriers.http.CourierApi;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.tencent.mm.opensdk.utils.Log;

import java.util.Map;

import okhttp3.RequestBody;

public class BindZFBActivity extends BaseManyActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_ali)
    EditText etAli;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_message)
    Button btnMessage;

    private boolean canSendCode = true;
    /**
     * Static, so one instance is shared by every instance of this activity; startCountdown creates
     * it lazily and onDestroy clears it.
     */
    private static CountdownHandler countdownHandler;
    /**
     * Decremented before it is displayed, so the first tick shows 59; message 2 puts it back to
     * 60.
     */
    public int countdownSeconds = 60;
    private LoadingDialog2 loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_zfb;
    }

    @Override
    protected String getTitleText() {
        return "绑定支付宝";
    }

    @Override
    protected void initView() {
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; both network calls are made directly from this activity.
        return null;
    }

    /**
     * Both buttons come here, and confirm only sends the request when checkInput returns true.
     */
    @OnClick({R.id.btn_message, R.id.bind_enter})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_message:
                sendCode();
                break;
            case R.id.bind_enter:
                if (checkInput()) {
                    bindAccount();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            // Dropping pending delayed ticks stops a scheduled message from reaching the button
            // after the activity is gone; nulling the field makes the next instance build a fresh
            // handler.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {

        // The countdown starts on the tap itself, before the request returns, and onError below
        // only hides the loading dialog, so the button stays locked even when sending fails.
        startCountdown();
        showLoading();

        Map<String, String> params = RequestParams.getBaseParams(mContext);
        // Starts from the base params without TenantID, then adds the phone from stored user info
        // and check-code type 3.
        params.remove("TenantID");
        params.put("Phone", MyApplication.getInstance().getUserInfo().getAccountMobile());
        params.put("CheckCodeType", String.valueOf(3));

        // This request is encrypted and wrapped through EncryptUtils and RequestBodyUtils, a
        // different path from bindAccount, which builds its body with RequestBodyFactory and the
        // secret key.
        RequestBody body = RequestBodyUtils.toRequestBody(RequestBodyUtils.wrapData(EncryptUtils.encrypt(params, "")));
        ApiClient.getApi(mContext)
                .sendCheckCode(body)
                .compose(ApiClient.schedulerTransformer())
                .compose(ApiClient.responseTransformer())
                .subscribe(new HttpCallback<ResponseBooleanBean>() {

                    @Override
                    public void onSuccess(ResponseBooleanBean mResponseBean) {
                        hideLoading();
                        // A false result is silent; only success shows a toast.
                        if (mResponseBean.isExcuteResult()) {
                            ToastUtils.show(mContext, "验证码已发送");
                        }
                    }

                    @Override
                    public void onError(int type, String mResponse) {
                        hideLoading();
                    }
                });
    }

    /**
     * Checks name, then account, then code; only the first empty field gets a toast, so one tap
     * reports one problem.
     */
    private boolean checkInput() {
        boolean isCanSign = false;
        if (StringUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.show(mContext, "请输入姓名");
        } else if (StringUtils.isEmpty(etAli.getText().toString())) {
            ToastUtils.show(mContext, "请输入支付宝账号");
        } else if (StringUtils.isEmpty(etMessage.getText().toString())) {
            ToastUtils.show(mContext, "请输入验证码");
        } else {
            isCanSign = true;
        }
        return isCanSign;
    }

    private void showLoading() {
        // Created once and reused for both requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mContext);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    private void bindAccount() {
        showLoading();
        Map<String, String> params = RequestParams.getUserParams(mContext);
        // RealName comes from the stored ID-card name, while AlipayName is whatever was typed into
        // etName, so the two can differ.
        params.put("RealName", MyApplication.getInstance().getUserInfo().getIDCardRealName());
        params.put("AlipayName", etName.getText().toString());
        params.put("AlipayNumber", etAli.getText().toString());
        params.put("Phone", MyApplication.getInstance().getUserInfo().getAccountMobile());
        params.put("CheckCode", etMessage.getText().toString());

        RequestBody body = RequestBodyFactory.create(params, RequestParams.getSecretKey());
        CourierApi.getApi(mContext).bindAlipay(body).compose(CourierApi.schedulerTransformer()).compose(CourierApi.responseTransformer()).subscribe(new HttpCallback<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean response) {
                hideLoading();
                // Any server message is shown whether or not the bind succeeded; the screen closes
                // only on a true result.
                if (StringUtils.isNotEmpty(response.getExcuteMsg())) {
                    ToastUtils.show(mContext, response.getExcuteMsg());
                }
                if (response.isExcuteResult()) {
                    finish();
                }
            }

            @Override
            public void onError(int type, String mResponse) {
                hideLoading();
                ToastUtils.show(mContext, mResponse);
                Log.e("TGA", type + "-accountBinding-" + mResponse);
                // Resets the button so a new code can be requested; the handler is null if no code
                // was sent on this screen.
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessage(2);
                }
            }
        });

    }

    /**
     * Inner class, so it reads and writes the enclosing activity's fields. Message 1 is one tick
     * and message 2 is the reset. For example, a start at 60 shows 59, 58 and so on down to 0, one
     * tick per second, and then message 2 arrives one second later.
     */
    private class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    canSendCode = false;
                    btnMessage.setEnabled(false);
                    countdownSeconds--;
                    btnMessage.setText(countdownSeconds + "s后重发");
                    btnMessage.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));

                    if (countdownSeconds == 0) {
                        // At 0 the button shows "0s" for one second before the reset relabels and
                        // re-enables it.
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    countdownSeconds = 60;
                    canSendCode = true;
                    btnMessage.setEnabled(true);
                    btnMessage.setText("重新发送");
                    btnMessage.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
            }
        }
    }

    /**
     * Each call posts one message 1. The first tick disables the button, so a second countdown
     * chain cannot be started from it until the reset.
     */
    private void startCountdown() {
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        countdownHandler.sendEmptyMessage(1);
    }


}
