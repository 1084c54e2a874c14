/*
 * Scans a smart-box QR code and routes the courier to the next screen. The capture fragment
 * decodes the code, and the callback decrypts it to JSON holding ReqTime, SmartBoxSn and Treaty.
 * The code is rejected if it is older than one day. Otherwise the box serial is kept and the
 * presenter is asked to verify the account or to bind the box, depending on pageType. The
 * presenter answers through onVerificationResult or onBindResult, which start the matching screen
 * and finish. Every failure shows a tip dialog whose only button closes this screen.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.net.encrypt.SecretKeyUtils;
import com.brirafen.couriers.mvp.contract.BoxLoginContract;
import com.brirafen.couriers.mvp.presenter.BoxLoginPresenter;
import com.brirafen.couriers.utils.NetworkUtils;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.work.activity.CourierMqttNewDeliverActivity;
import com.brirafen.couriers.view.work.activity.CourierPackageNewDeliverActivity;
import com.brirafen.couriers.view.work.activity.PackageDeliverActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.couriers.widget.dialog.RetryDialog;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the contract's View, it supplies getDeviceSn and getRequestParams and receives
 * onVerificationResult and onBindResult.
 */
public class BoxLoginActivity extends BaseManyActivity implements BoxLoginContract.View {

    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.open_light)
    ImageView openLight;
    @BindView(R.id.activity_second)
    FrameLayout activitySecond;
    @BindView(R.id.tv_name)
    TextView tvName;

    RetryDialog tipDialog;
    private LoadingDialog2 loadingDialog;


    //默认扫码状态
    private int pageType = 0;
    /**
     * Set only after a scan passes the expiry check, and returned by getDeviceSn and
     * getRequestParams.
     */
    private String deviceSn;
    /**
     * Starts as "socket" and is overwritten by every parsed scan; optString returns an empty
     * string when Treaty is absent. Only the pageType 0 route passes it on.
     */
    private String treaty = "socket";

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BoxLoginContract.Presenter<BoxLoginContract.View> newPresenter() {
        return new BoxLoginPresenter(mContext);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_login;
    }

    @Override
    protected String getTitleText() {
        return "扫描二维码";
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // Missing extra means 0. Values 0 to 3 pick the route in onVerificationResult, and 3 makes
        // a scan bind directly.
        pageType = getIntent().getIntExtra("page_type", 0);
    }

    @Override
    protected void initView() {
        // Refusing the camera only shows a toast; the capture fragment below is still attached.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new PermissionObserver() {
            @Override
            public void onNext(Object o) {
                onPermissionResult((Boolean) o);
            }

            public void onPermissionResult(Boolean aBoolean) {
                if (!aBoolean) {
                    ToastUtils.show(mContext, "您拒绝相机权限，扫描失败");
                }
            }
        });
        CaptureFragment captureFragment = new CaptureFragment();
        // The fragment is set to the square_camera layout and given the callback before it
        // replaces the container's content.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.square_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissTip();
    }

    @OnClick({R.id.open_light, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_light: {
                // The icon's selected state records whether the light is on, so each tap flips the
                // state, the label and CodeUtils together.
                if (openLight.isSelected()) {
                    openLight.setSelected(false);
                    tvName.setText("轻触点亮");
                    CodeUtils.isLightEnable(false);
                } else {
                    openLight.setSelected(true);
                    tvName.setText("轻触关闭");
                    CodeUtils.isLightEnable(true);
                }
            }
            break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // An empty result, invalid JSON and a missing ReqTime all end in the same tip.
            if (StringUtils.isNotEmpty(result)) {
                //解密
                String json = SecretKeyUtils.decrypt("1234567890", result);

                Log.e("0000----", json);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String reqTime = jsonObject.optString("ReqTime");
                    String deviceSns = jsonObject.optString("SmartBoxSn");
                    //智能柜二维码版本
                    jsonObject.optString("Version");
                    //通信协议
                    treaty = jsonObject.optString("Treaty");
                    // A Treaty of "mqtt" only promotes pageType 1 to 2, and the change stays for
                    // the rest of this activity's life.
                    if (StringUtils.isNotEmpty(treaty)) {
                        if ("mqtt".equals(treaty)) {
                            if (pageType == 1) {
                                pageType = 2;
                            }
                        }
                    }

                    // A missing ReqTime rejects the code, but a ReqTime that fails to parse skips
                    // the expiry check and is accepted.
                    if (StringUtils.isNotEmpty(reqTime)) {
                        try {
                            long longSendTime = Long.parseLong(reqTime);
                            //在有效期内，在取
                            if (isQrExpired(longSendTime)) {
                                showTip("二维码已过期");
                                return;
                            }
                        } catch (NumberFormatException e) {
                            //二维码中时间格式错误 放过
                        }
                        // Must be set before the presenter call, because getDeviceSn and
                        // getRequestParams return this field.
                        deviceSn = deviceSns;

                        //判断操作流程
                        if (pageType == 3) {
                            ((BoxLoginContract.Presenter) getPresenter()).requestBind();
                        } else {
                            ((BoxLoginContract.Presenter) getPresenter()).requestVerification();
                        }

                    } else {
                        showTip("解析失败，请扫描正确的二维码");
                    }
                } catch (JSONException e) {
                    showTip("解析失败，请扫描正确的二维码");
                }

            } else {
                showTip("解析失败，请扫描正确的二维码");
            }
        }

        @Override
        public void onAnalyzeFailed() {
            showTip("解析失败，请扫描正确的二维码");
        }
    };

    /**
     * ReqTime is compared in seconds. For example, with ReqTime 1000 and a current time of 87401,
     * the gap is 86401, which is more than 86400, so the code is expired. A gap of exactly 86400,
     * or a ReqTime in the future, still passes.
     */
    private boolean isQrExpired(long longSendTime) {
        long nowTime = System.currentTimeMillis() / 1000;
        //有效期1天
        return nowTime - longSendTime > 24 * 60 * 60 * 1L;
    }

    private void showTip(String message) {
        // Builds a new dialog on every call, and tipDialog holds only the latest one. Cancel is
        // hidden, so the only action finishes the activity.
        tipDialog = new RetryDialog(mContext);
        tipDialog.show();
        tipDialog.setTitleText("温馨提示");
        tipDialog.setMessage(message);
        tipDialog.setCancelVisible(false);
        tipDialog.setConfirmText("退出");
        tipDialog.setListener(new RetryDialog.Listener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    private void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mContext);
        }
        loadingDialog.show();
        // The loading dialog is made non-cancelable after it is shown, so back cannot dismiss it
        // mid-request.
        loadingDialog.setCancelable(false);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getDeviceSn() {
        return deviceSn;
    }

    @Override
    public void onVerificationResult(VerificationBean bean) {

        // A null bean gives a balance-error tip, and a BalanceType other than 1 shows the server's
        // tip. Only 1 continues to route by pageType.
        if (bean != null) {
            if (bean.getBalanceType() != 1) {
                showTip(bean.getMessageTip());
            } else {
                Bundle bundle = new Bundle();
                switch (pageType) {
                    // Only this route forwards treaty, along with result_type 1 and the box
                    // serial.
                    case 0:
                        bundle.putString("result_string", deviceSn);
                        Intent intent0 = new Intent(this, BoxLoginResultActivity.class);
                        bundle.putInt("result_type", 1);
                        bundle.putString("treaty", treaty);
                        intent0.putExtras(bundle);
                        startActivity(intent0);
                        finish();
                        break;
                    case 1:
                        bundle.putString("result_string", deviceSn);
                        Intent intent = new Intent(this, CourierPackageNewDeliverActivity.class);
                        bundle.putInt("result_type", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        break;
                    case 2:
                        // Unlike cases 0 and 1, this route passes only result_string, as a direct
                        // extra.
                        Intent intent2 = new Intent(this, CourierMqttNewDeliverActivity.class);
                        intent2.putExtra("result_string", deviceSn);
                        startActivity(intent2);
                        finish();
                        break;
                    case 3:
                        ((BoxLoginContract.Presenter) getPresenter()).requestBind();
                        break;
                    default:
                        break;
                }
            }
        } else {
            showTip("获取账户余额异常");
        }
    }

    @Override
    public void onBindResult(ResponseBooleanBean response) {
        if (response.isExcuteResult()) {
            // Opens the delivery screen only when NetworkUtils.getNetworkType returns 1; any other
            // value shows the same-network tip and stays here.
            if (NetworkUtils.getNetworkType(mContext) == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("result_string", deviceSn);
                Intent intent = new Intent(this, PackageDeliverActivity.class);
                bundle.putInt("result_type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                showTip("您当前网络未与智能柜连接同一WiFi，批量投柜 功能需与智能柜连接同一WiFi才能使用。如需使 用，请与智能柜保持同一WiFi网络！");
            }
        } else {
            showTip(response.getExcuteMsg());
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // User params plus the scanned DeviceSn and the stored account type as a string.
        Map<String, String> stringStringHashMap = RequestParams.getUserParams(mContext);
        stringStringHashMap.put("DeviceSn", deviceSn);
        stringStringHashMap.put("AccountType", String.valueOf(MyApplication.getInstance().getUserInfo().getAccountType()));
        return stringStringHashMap;
    }
}
