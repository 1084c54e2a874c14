/*
 * Scans a smart-cabinet login QR code, decrypts and parses it, and adjusts a flow mode from its
 * fields before handing the cabinet serial to the device-verify presenter. Scans arrive from the
 * camera CaptureManager through onResultCallback, or as a message through onMessage, and both
 * reach handleScanResult. Parsing sets the shared fields deviceSn, pageType, treaty and isDouble.
 * The presenter reads them back through getCode and getLoginParams, and results come in through
 * the LoginView callbacks, which open the next screen. Every error uses one reusable dialog whose
 * confirm button closes the activity.
 */
package com.brirafen.couriers.view.deliver;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.ActivityBoxLoginBinding;
import com.brirafen.couriers.contract.LoginView;
import com.brirafen.couriers.contract.ScanView;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.net.crypto.DesEcbCrypto;
import com.brirafen.couriers.presenter.DeviceVerifyPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.DeviceUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BasePdaScanActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.brirafen.jd.courier.R;
import com.lwb.zxing.lib.CaptureManager;
import com.lwb.zxing.lib.OnCaptureCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxLoginActivity extends BasePdaScanActivity<ActivityBoxLoginBinding, LoginView, ScanView<LoginView>> implements LoginView, OnCaptureCallback {
    private LoadingDialog loadingDialog;
    private MessageDialog errorDialog;

    /**
     * Serial of the scanned cabinet, taken from the QR's SmartBoxSn only after the code passes its
     * checks. It is returned by getCode, sent as DeviceSn in getLoginParams and forwarded as
     * SCAN_RESULT.
     */
    private String deviceSn;

    private boolean isScanOnly = true;
    /**
     * Flow mode read from the page_type extra, defaulting to 0. handleScanResult may rewrite it to
     * 2 or 4, and showVerification uses it to choose between opening the result screen (0, 1, 2,
     * 4) and only stopping the scan (3).
     */
    private int pageType = 0;
    private CaptureManager scanner;
    /**
     * Both default here but are overwritten by every decoded QR, with an empty string when the
     * JSON lacks the key, and are passed on to BoxLoginResultActivity.
     */
    private String treaty = "socket";
    private String isDouble = "false";

    @Override
    public void onMessage(String message) {
        // Scans delivered as a message go through the same parsing as camera scans.
        handleScanResult(message);
    }

    @Override
    public String getCode() {
        return deviceSn;
    }

    @Override
    public void showVerifyResult(ResponseBooleanBean responseBooleanBean) {
        // On success the next screen opens only when DeviceUtils.getNetworkType reports 1. Any
        // other value, or a failed check, ends in the error dialog.
        if (responseBooleanBean.isExcuteResult()) {
            // 校验成功
            if (DeviceUtils.getNetworkType(context) != 1) {
                showErrorDialog("\u60a8\u5f53\u524d\u7f51\u7edc\u672a\u4e0e\u667a\u80fd\u67dc\u8fde\u63a5\u540c\u4e00WiFi\uff0c\u6279\u91cf\u6295\u67dc \u529f\u80fd\u9700\u4e0e\u667a\u80fd\u67dc\u8fde\u63a5\u540c\u4e00WiFi\u624d\u80fd\u4f7f\u7528\u3002\u5982\u9700\u4f7f \u7528\uff0c\u8bf7\u4e0e\u667a\u80fd\u67dc\u4fdd\u6301\u540c\u4e00WiFi\u7f51\u7edc\uff01");
            } else {

                Bundle bundles = new Bundle();
                bundles.putString("SCAN_RESULT", deviceSn);
                Intent intent = new Intent(this, PackageDeliverActivity.class);
                intent.putExtras(bundles);
                startActivity(intent);
                // Finishing after startActivity removes this scanner from the back stack.
                finish();
            }

        } else {
            showErrorDialog(responseBooleanBean.getExcuteMsg());
        }
    }

    @Override
    protected String getTitleText() {
        return  null;
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        Intent intent = getIntent();
        // Read before any scan can happen, so handleScanResult starts from the caller's mode.
        pageType = intent.getIntExtra("page_type", 0);
    }

    @Override
    public ScanView<LoginView> createPresenter() {
        return new DeviceVerifyPresenter(context);
    }

    @Override
    protected ActivityBoxLoginBinding createContentBinding() {
        return ActivityBoxLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    @Override
    public boolean onResultCallback(String code) {

        // When isScanOnly is false the raw code is not parsed; it is handed back to the caller as
        // SCAN_RESULT with RESULT_OK.
        if (isScanOnly) {
            return handleScanResult(code);
        }
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("SCAN_RESULT", code);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
        return false;
    }

    /**
     * Every path returns true. A JSONException, or an empty or non-numeric ReqTime, falls through
     * to the generic parse-failure dialog at the end.
     */
    protected boolean handleScanResult(String result) {
        if (StringUtils.isNotEmpty(result)) {
            try {
                // The scanned text is decrypted with a fixed DES key and must yield a JSON object.
                // optString gives an empty string for any missing field.
                String contentStr = DesEcbCrypto.decryptToString("YOUR_QR_DES_KEY", result);
                JSONObject contentObject = new JSONObject(contentStr);
                String reqTime = contentObject.optString("ReqTime");
                String smartBoxSn = contentObject.optString("SmartBoxSn");
                String version = contentObject.optString("Version");
                isDouble = contentObject.optString("IsDouble");
                treaty = contentObject.optString("Treaty");
                // A double-cabinet code skips the treaty and expiry checks entirely and acts on
                // the presenter at once.
                if (isDouble != null && isDouble.equals("true")) {
                    deviceSn = smartBoxSn;
                    // Mode 3 stops the scan presenter instead of starting it; every other mode
                    // starts it.
                    if (pageType != 3) {
                        getScanPresenter().startScan();
                    } else {
                        getScanPresenter().stopScan();
                    }
                    return true;
                }
                // Treaty "mqtt" upgrades mode 1 to 2 and leaves other modes alone. Otherwise a
                // treaty that StringUtils.contains matches against "mqtt_bmg" forces mode 4.
                if (StringUtils.isNotEmpty(treaty) && "mqtt".equals(treaty)) {
                    //说明是mqtt
                    if (pageType == 1) {
                        pageType = 2;
                    }
                } else if (StringUtils.contains("mqtt_bmg", treaty)) {
                    pageType = 4;
                }
                if (StringUtils.contains("mqtt_bmg", treaty)) {
                    // For this treaty the code's own ReqTime is replaced by the current time, so
                    // the expiry check below always passes.
                    long reqTimeSeconds = System.currentTimeMillis() / 1000;
                    reqTime = String.valueOf(reqTimeSeconds);
                }
                // Example: a ReqTime 1000 seconds old is accepted and sets deviceSn. The value
                // "abc" throws NumberFormatException and reaches the parse-failure dialog. An
                // expired code shows its own dialog and returns true without setting deviceSn.
                if (StringUtils.isNotEmpty(reqTime)) {
                    try {
                        long reqTimeSeconds = Long.parseLong(reqTime);
                        if (!isQrExpired(reqTimeSeconds)) {
                            deviceSn = smartBoxSn;
                            if (pageType != 3) {
                                getScanPresenter().startScan();
                            } else {
                                getScanPresenter().stopScan();
                            }
                        } else {
                            showErrorDialog("二维码已过期");
                        }
                        return true;
                    } catch (NumberFormatException e) {
                    }
                }
            } catch (JSONException e) {
            }
        }
        showErrorDialog(getString(R.string.parse_fail_and_please_scan_the_correct_qr_code));
        return true;
    }

    private boolean isQrExpired(long reqTimeSeconds) {
        long nowTimeSeconds = System.currentTimeMillis() / 1000;
        // 相差几秒
        long secondApart = nowTimeSeconds - reqTimeSeconds;
        // The limit is 86400 seconds (24 hours). A code made 86400 s ago is still valid, while one
        // made 86401 s ago is expired. A ReqTime in the future gives a negative gap and never
        // expires.
        return secondApart > (60 * 60 * 24);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isOcrEnabled() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the dialog on stop keeps it from outliving the visible activity.
        dismissErrorDialog();
    }

    private void showErrorDialog(String errorInfo) {
        // One dialog instance is reused and dismissed first, so a new message replaces any shown
        // one. Title, text and buttons are reapplied after show() on every call.
        dismissErrorDialog();
        if (errorDialog == null) {
            errorDialog = new MessageDialog(context);
        }
        errorDialog.show();
        errorDialog.setTitleText("温馨提示");
        errorDialog.setContent(errorInfo);
        errorDialog.setCancelVisible(false);
        errorDialog.setConfirmText("退出");

        // Confirm always finishes the activity, so every error ends this screen.
        errorDialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    private void dismissErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // scanner stays null until camera permission is granted and is never created on PDA
        // devices, so each lifecycle forward checks for null.
        if (scanner != null)
            scanner.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanner != null)
            scanner.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanner != null)
            scanner.onDestroy();
    }

    @Override
    protected void initData() {

        contentBinding.viewfinderView.setLabelText("请扫描智能柜登录界面[二维码],授权登录");

        // Only non-PDA devices request the camera. A denied permission shows a toast and closes
        // the page.
        if (!isPdaDevice()) {
            new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new BooleanObserver() {
                @Override
                public void onNext(Boolean granted) {
                    if (granted) {
                        startScanner();
                    } else {
                        ToastUtils.showSingleToast(context, getString(R.string.the_scan_failed_because_you_denied_camera_permission));
                        finish();
                    }
                }
            });
        }

        contentBinding.openLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state tracks the torch. It flips before the camera call,
                // so it stays flipped even when that call fails and only a toast appears.
                if (contentBinding.openLight.isSelected()) {
                    contentBinding.openLight.setSelected(false);
                    turnOffFlash();
                } else {
                    contentBinding.openLight.setSelected(true);
                    turnOnFlash();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scanner != null) {
            scanner.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void turnOnFlash() {
        // Any failure, including scanner still being null, is caught and reported with a toast.
        try {
            Camera mCamera = scanner.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters mParams = mCamera.getParameters();
            mParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(mParams);
        } catch (Exception e) {
            Toast.makeText(this, "打开闪光灯失败,请重新打开页面重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void turnOffFlash() {
        try {
            Camera mCamera = scanner.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters mParams = mCamera.getParameters();
            mParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(mParams);
        } catch (Exception e) {
            Toast.makeText(this, "关闭闪光灯失败,请重新打开页面重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void startScanner() {
        // Configured for QR codes only, with a beep and no vibration. Decoded codes come back
        // through onResultCallback.
        scanner = new CaptureManager(this, contentBinding.previewView, contentBinding.viewfinderView);
        scanner.setOnCaptureCallback(this);
        scanner.onCreate();
        scanner.setPlayBeep(true);
        scanner.setSupportQrCode(true);
        scanner.setSupportBarcode(false);
        scanner.setVibrate(false);
    }

    @Override
    public void showVerification(VerificationBean verificationBean) {
        if (verificationBean != null) {
            // Only BalanceType 1 continues; any other value shows the server's tip, and a null
            // bean shows a generic balance error.
            if (verificationBean.getBalanceType() != 1) {
                // 余额校验失败
                showErrorDialog(verificationBean.getMessageTip());
            } else {
                Bundle bundles = new Bundle();
                // Modes 0, 1, 2 and 4 continue to BoxLoginResultActivity carrying the serial,
                // treaty and isDouble. Mode 3 only stops the scan and stays here, and any other
                // mode does nothing.
                if (pageType == 0 || pageType == 1 || pageType == 2 || pageType == 4) {
                    bundles.putString("SCAN_RESULT", deviceSn);
                    Intent intent = new Intent(this, BoxLoginResultActivity.class);
                    bundles.putString("treaty", treaty);
                    bundles.putString("isDouble", isDouble);
                    intent.putExtras(bundles);
                    startActivity(intent);
                    finish();
                } else if (pageType == 3) {
                    getScanPresenter().stopScan();
                }
            }
        } else {
            showErrorDialog("获取账户余额异常");
        }
    }

    @Override
    public Map<String, String> getLoginParams() {
        // Station parameters from AccountHelper, extended with the scanned serial and the current
        // user's account type. DeviceSn is null if this runs before a valid scan.
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("DeviceSn", deviceSn);
        params.put("AccountType", String.valueOf(MyApplication.getInstance().getUserInfo().getAccountType()));
        return params;
    }

    @Override
    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isTrimEnabled() {
        return true;
    }
}
