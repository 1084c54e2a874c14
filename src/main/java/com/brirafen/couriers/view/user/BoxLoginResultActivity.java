/*
 * Lets a courier log in to a smart box whose serial arrives in the "result_string" extra, then
 * opens either a login result screen or a deposit screen for that box. The "treaty" extra picks
 * the protocol. On the socket path the presenter's boxLogin pulls its request from getLoginParams
 * and answers through onBoxLoginResult. On the mqtt path the first tap connects the presenter and
 * starts MQTTServerService for the box; a later tap requests a token (onTokenResult), and the
 * token is then used to log in (onLoginResult). Both paths end in BoxStateResultActivity; errors
 * and timeouts come back through showErrorDialog and onConnectTimeout.
 */
package com.brirafen.couriers.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.security.EncryptUtils;
import com.brirafen.courier.net.security.SecretKeyUtils;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.mvp.contract.LoginContract;
import com.brirafen.couriers.mvp.presenter.LoginPresenterImpl;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.work.activity.CourierMqttNewDeliverActivity;
import com.brirafen.couriers.view.work.activity.CourierPackageNewDeliverActivity;
import com.brirafen.couriers.weight.dialog.ConfirmDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.couriers.widget.dialog.RetryDialog;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

import java.util.Map;

public class BoxLoginResultActivity extends BaseManyActivity implements LoginContract.LoginView {

    @BindView(R.id.btn_go_box)
    Button btnGoBox;
    /**
     * Box serial taken from the "result_string" extra; it goes into every login request, the MQTT
     * service start and the deposit screen intents.
     */
    private String deviceSn;
    private LoadingDialog2 loadingDialog;
    private RetryDialog retryDialog;
    private ConfirmDialog2 errorDialog;
    /**
     * Filled only by onTokenResult. While it is empty, an mqtt tap connects or asks for a token
     * instead of logging in, and onConnectTimeout skips its short retry branch.
     */
    private String token;
    private UserInfo userInfo;
    /**
     * OnClick acts only on "socket" and "mqtt", compared in lower case; for any other value the
     * login button does nothing and the deposit button just closes the screen.
     */
    private String treaty = "socket";//通讯协议
    /**
     * Raised only by onConnectTimeout when a token exists, so from the fourth such timeout on, the
     * reconnect message is shown instead of the short retry message.
     */
    private int retryCount = 0;// 重连次数
    /**
     * Set in getLoginParams, so only the socket flow blocks repeat taps; it is cleared again when
     * an error or a timeout is reported, so a failed socket login can be retried.
     */
    private boolean loggingIn = false;// 防止重复登陆
    /**
     * Set by the first mqtt tap, so later taps request a token instead of connecting again;
     * onDestroy stops the MQTT service only when it is set.
     */
    private boolean mqttStarted = false;

    @Override
    public BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Typed factory behind createPresenter; the base class keeps the result as a BasePresenter,
     * which is why the rest of the class casts getPresenter() back to LoginPresenter.
     */
    public LoginContract.LoginPresenter<LoginContract.LoginView> createLoginPresenter() {
        return new LoginPresenterImpl(mContext);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_login_result;
    }

    @Override
    protected String getTitleText() {
        return "智能柜安全保护";
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        deviceSn = getIntent().getStringExtra("result_string");
        // The logged-in user from the application; getLoginParams and the token calls read its
        // mobile and password, so a user must be present before any login tap.
        userInfo = MyApplication.getInstance().getUserInfo();
    }

    @Override
    protected void initView() {
        // Without the extra, treaty keeps its "socket" default, and an empty value is turned back
        // into "socket".
        if (getIntent().hasExtra("treaty")) {
            treaty = getIntent().getStringExtra("treaty");
            if (StringUtils.isEmpty(treaty)) treaty = "socket";
        }
    }


    @OnClick({R.id.btn_go_box, R.id.btn_go_login})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_login:
                // Taps are ignored while a socket login is in flight; the mqtt branch never sets
                // this flag.
                if (!loggingIn) {
                    switch (treaty.toLowerCase()) {
                        case "socket":
                            ((LoginContract.LoginPresenter) getPresenter()).boxLogin();
                            break;
                        case "mqtt":
                            // mqtt with no token: the first tap shows loading, connects and starts
                            // the service with the box serial; any later tap requests a token.
                            // With a token the login request is sent directly.
                            if (StringUtils.isEmpty(token)) {
                                if (!mqttStarted) {
                                    mqttStarted = true;
                                    showLoading();
                                    ((LoginContract.LoginPresenter) getPresenter()).connectMqtt();
                                    startService(new Intent(mContext, MQTTServerService.class).putExtra("boxSn", deviceSn));
                                } else {
                                    loginBySocket();
                                }
                            } else loginWithToken();
                            break;
                    }
                }
                break;
            // The deposit screen depends on the protocol. The activity finishes after either
            // branch, and also for an unknown protocol without opening anything.
            case R.id.btn_go_box://跳转投箱界面
                switch (treaty.toLowerCase()) {
                    case "socket":
                        Intent intent = new Intent(this, CourierPackageNewDeliverActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("result_string", deviceSn);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "mqtt":
                        startActivity(new Intent(this, CourierMqttNewDeliverActivity.class).putExtra("result_string", deviceSn));
                        break;
                }

                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Loading is hidden and loggingIn is cleared before the duplicate check, so a message that
     * arrives while a dialog is already showing is dropped but still unblocks the login button.
     */
    @Override
    public void showErrorDialog(int code, String msg) {
        hideLoading();
        loggingIn = false;
        if (errorDialog != null && errorDialog.isShowing())
            return;
        if (errorDialog == null) {
            errorDialog = new ConfirmDialog2(mContext);
        }
        errorDialog.show();
        errorDialog.setTitle("温馨提示");
        // -2 shows a cancel button that closes the screen and a confirm button that asks for a new
        // token; -4 shows cancel plus a differently worded confirm that only dismisses; other
        // codes show confirm alone.
        if (code == -2 || code == -4) {
            errorDialog.setCancelVisible(true);
            if (code == -2)
                errorDialog.setCancelText("退出");
            else if (code == -4)
                errorDialog.setCancelText("取消操作");
        } else
            errorDialog.setCancelVisible(false);
        if (code == -4)
            errorDialog.setConfirmText("强行返回");
        else
            errorDialog.setConfirmText("确定");
        errorDialog.setMessage(msg);
        // The listener is replaced on each call, so the buttons act on the code of the message
        // shown last; -1 closes the screen on confirm.
        errorDialog.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                errorDialog.dismiss();
                if (code == -1) {
                    finish();
                } else if (code == -2) {
                    loginBySocket();
                }
            }

            @Override
            public void onCancel() {
                errorDialog.dismiss();
                if (code == -2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onTokenResult(ServerResultParent res) {

        // A reply without content or data stores no token and shows the -2 reconnect prompt.
        if (res.getCon() != null && res.getCon().getData() != null) {
            // Loading is hidden here only on success; the failure branch hides it inside
            // showErrorDialog.
            hideLoading();
            token = res.getCon().getData().getToken();
            loginWithToken();
        } else
            showErrorDialog(-2, "获取token失败，是否重新连接?");
    }

    @Override
    public void onLoginResult(ServerResultParent res) {
        hideLoading();

        // Success means code 200. For example, code 200 sends "true" and type "1", while code 500
        // sends "false" and type "2", which BoxStateResultActivity shows as failure. With no
        // content, the screen stays open and only the loading dialog goes away.
        if (res.getCon() != null) {
            startActivity(new Intent(mContext, BoxStateResultActivity.class)
                    .putExtra("ExcuteResult", (res.getCon().getCode() == 200) + "")
                    .putExtra("ExcuteMsg", res.getCon().getMsg())
                    .putExtra("ExcuteType", res.getCon().getCode() ==200?"1":"2"));
            finish();
        }
    }

    @Override
    public void onConnectTimeout() {
        hideLoading();
        loggingIn = false;
        // With a token and fewer than three earlier timeouts the short message is used and the
        // count goes up; otherwise the reconnect message is shown. In both cases the dialog only
        // offers a dismiss button.
        if (!StringUtils.isEmpty(token) && retryCount < 3) {
            retryCount++;
            showRetryDialog(0, "连接超时，请重试");
        } else
            showRetryDialog(-2, "连接服务器失败，是否重新连接?");
    }

    @Override
    public Map<String, String> getLoginParams() {
        // Called when the socket login builds its request, so from here on the login button no
        // longer starts a new attempt until an error or timeout is reported.
        loggingIn = true;
        // Base request fields plus box serial, phone, encrypted password and real name.
        Map<String, String> map = RequestParams.getBaseParams(mContext);
        map.put("DeviceSn", deviceSn);
        map.put("UserPhone", userInfo.getAccountMobile());
        // The password field is the phone number encrypted with a key built from the phone's first
        // eight characters and the stored password; substring(0, 8) throws
        // StringIndexOutOfBoundsException for a phone shorter than eight characters.
        map.put("UserPassword",
                EncryptUtils.encrypt(userInfo.getAccountMobile(),
                        SecretKeyUtils.generateKey(userInfo.getAccountMobile().substring(0, 8), userInfo.getPassword())));
        map.put("UserName", userInfo.getIDCardRealName());

        return map;
    }

    @Override
    public void onBoxLoginResult(BoxLoginBean res) {
        // The bean's fields go on as strings, so a boolean result becomes "true" or "false". A
        // null bean leaves this screen open.
        if (res != null) {

            startActivity(new Intent(mContext, BoxStateResultActivity.class)
                    .putExtra("ExcuteResult", res.isExcuteResult() + "")
                    .putExtra("ExcuteMsg", res.getExcuteMsg())
                    .putExtra("ExcuteType", res.getExcuteType() + ""));
            finish();
        }
    }

    /**
     * One RetryDialog is reused across calls, with no cancel button and a confirm button that only
     * dismisses it.
     */
    private void showRetryDialog(final int code, String msg) {
        if (retryDialog == null) {
            retryDialog = new RetryDialog(mContext);
        }
        retryDialog.show();
        retryDialog.setTitle("温馨提示")
                .setCancelVisible(false)
                .setConfirmText("确定")
                .setMessage(msg)
                .setListener(new RetryDialog.RetryListener() {
                    @Override
                    public void onConfirm() {
                        retryDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed so it is not left showing over a destroyed activity; the
        // presenter is disconnected on every exit, while the service is stopped only if it was
        // started.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (mqttStarted)
            stopService(new Intent(mContext, MQTTServerService.class));
        ((LoginContract.LoginPresenter) getPresenter()).disconnect();
    }

    /**
     * Asks the presenter for a token for this box and user; the answer arrives in onTokenResult.
     */
    private void loginBySocket() {
        ((LoginContract.LoginPresenter) getPresenter()).requestToken(deviceSn, userInfo.getAccountMobile(), userInfo.getPassword());
    }

    private void loginWithToken() {
        // With no token it shows the -2 prompt, whose confirm leads back to loginBySocket for
        // another token request.
        if (StringUtils.isEmpty(token))
            showErrorDialog(-2, "获取token失败，是否重新连接?");
        else
            ((LoginContract.LoginPresenter) getPresenter()).login(deviceSn, userInfo.getAccountMobile(), userInfo.getPassword(), token);
    }
}
