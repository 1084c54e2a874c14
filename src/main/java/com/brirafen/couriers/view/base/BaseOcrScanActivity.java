/*
 * Runs an OCR camera screen that reads an express number and a receiver's phone number and turns
 * accepted results into CourierOrder records. onCreate sets the OCR layout, configures the scanner
 * from a stored phone model preference, then calls the subclass hooks that build the remaining
 * views. Scanner results arrive in onCodeResult, which filters them by the current OCR scan mode
 * and passes them to the abstract onScanModeChanged and onOrderScanned. saveOrder and submitResult
 * build an order from the input fields, keep it in scannedOrders, optionally store it, and for one
 * scan type hand the newest order back to the caller.
 */
package com.brirafen.couriers.view.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.data.order.CourierOrderDao;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.expressscan.CourierOrderAdapter;
import com.brirafen.couriers.expressscan.ExpressScanController;
import com.brirafen.couriers.util.EventTracker;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.weight.ClearEditTextView;
import com.brirafen.dyscanner.BarOrientation;
import com.brirafen.jd.courier.R;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;
import com.lwb.framelibrary.avtivity.BaseMvpActivity;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOcrScanActivity<V extends BaseView, P extends BasePresenter<V>>
        extends BaseMvpActivity<V, P> implements DyOcrView.ScanCallback {

    protected ImageView headerImage;
    protected TextView titleText;
    protected ClearEditTextView expressNoInput;
    protected TextView companyNameText;
    protected ClearEditTextView phoneInput;
    protected TextView scanCountText;
    protected TextView hintText;
    protected RecyclerView orderListView;
    protected ImageView lightImage;
    protected ImageView scanModeImage;
    protected ImageView rightImage;

    /**
     * Newest order first, since saveOrder inserts at index 0; the adapter and the count label read
     * this list.
     */
    protected List<CourierOrder> scannedOrders = new ArrayList<>();
    /**
     * -1 means no company has been chosen, and saveOrder and submitResult both reject that value.
     */
    protected int expressCompanyId = -1;
    public boolean isScanning = false;
    /**
     * 是否跳过后续的保存单号操作
     */
    public boolean skipSave = false;

    /**
     * 保存结果
     */
    public ProgressDialog savingDialog;


    private DyOcrView ocrView;
    protected ViewFinderView finderView;

    protected CourierOrderAdapter expressScanAdapter;

    private Vibrator vibrator;

    protected boolean hasReturnedResult = false;

    /**
     * Compared with each new express number in onCodeResult; this class reads it but never assigns
     * it.
     */
    public String lastBarcode;
    protected String pendingBarcode;
    protected String pendingPhone = "";

    /**
     * Copied into each order's type when it is 0, 100, 201, 202 or 203. Type 100 also stores the
     * order through CourierOrderDao, and 202 returns the newest order to the caller in
     * submitResult.
     */
    protected int scanType = 0;

    /**
     * 当前手机型号 high：高配机型  middle：普通机型
     */

    public ExpressScanController.ScanSession scanSession;
    protected String phoneModel = "ocr_phone_model_high";
    /**
     * OCR当前的扫描模式
     * 3：只扫单号
     * 4：只扫手机
     */
    private int ocrScanModel = 3;

    protected void initSubViews() {
    }

    protected abstract void initExtraViews();

    protected void initAfterOcr() {
    }

    private void initOcrView() {
        setContentView(R.layout.activity_ocr_preview);
        // The vibrator looked up here is used by vibrateOnScan, so that method needs this setup to
        // have run.
        vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);

        ocrView = findViewById(R.id.dy_ocr_view);
        finderView = findViewById(R.id.finderView);
    }

    private void initPhoneModelAndOcr() {
        // The scan session is created even when the OCR view is missing, and onDestroy releases
        // it.
        scanSession = ExpressScanController.create(this);
        if (ocrView == null) {
            return;
        }
        // The stored model picks the scanner setup. A value other than the two known ones leaves
        // initScanner uncalled, while the barcode settings below still apply.
        phoneModel = SpUtils.getString(this, "ocr_phone_model", "ocr_phone_model_high");
        if (phoneModel.equals("ocr_phone_model_high")) {
            ocrView.setPhoneMatchesCount(2);
            ocrView.initScanner(getWindowManager().getDefaultDisplay().getRotation(), this, 1, getApplication(), 3, "com_brirafen_jd_courier_android");
        } else if (phoneModel.equals("ocr_phone_model_middle")) {
            // The middle model also switches the finder view to its smaller layout.
            finderView.setSmallModel();
            ocrView.setPhoneMatchesCount(2);
            ocrView.initScanner(getWindowManager().getDefaultDisplay().getRotation(), this, 2, getApplication(), 3, "com_brirafen_jd_courier_android");
        }

        ocrView.setBarMatchesCount(2);
        ocrView.setBarOrientation(BarOrientation.Horizontal);
    }

    @Override
    public Rect getDetectRect() {
        // The OCR view searches the finder view's phone region; no barcode rectangle is supplied.
        return finderView.getTelScanRegion();
    }

    @Override
    public Rect getBarRect() {
        return null;
    }

    @Override
    public void onStateChanged(boolean canDetectNow) {
    }

    @Override
    public void showMessage(int i, String strInfo) {

    }

    @Override
    public void onCodeResult(String first, String second) {
        Log.e("ScanActivity", "bar: " + first + "--tel:" + second);
        // Mode 3 needs a valid express number in first, while mode 4 only waits for a phone number
        // in second. Other modes ignore every result.
        switch (ocrScanModel) {
            case 3:
                if (!StringUtils.isExpressNo(first)) {
                    return;
                }
                if (StringUtils.isExpressNo(first) || StringUtils.isPhone(second)) {
                    // A barcode equal to lastBarcode is rejected. Only the first repeat vibrates
                    // and shows a toast, and repeatWarned stays set until a different number comes
                    // through.
                    if (StringUtils.isEquals(first, lastBarcode)) {
                        // 同一单号只提示一次
                        if (!repeatWarned) {
                            repeatWarned = true;
                            vibrateOnScan();
                            ToastUtils.showToastIfNotNull(mContext, getString(R.string.express_no_repeat_scan));
                        }

                        return;
                    }
                    repeatWarned = false;
                    // Without a phone in the same frame, the subclass is told to move to
                    // phone-only mode and still receives the number, together with whatever second
                    // value came.
                    if (!StringUtils.isPhone(second)) {
                        onScanModeChanged(4);
                    }
                    onOrderScanned(first, second);
                }
                break;
            case 4:
                // A phone match returns the scanner to number mode before passing the phone alone,
                // with a null barcode.
                if (StringUtils.isPhone(second)) {
                    setScanModel(3);
                    onOrderScanned(null, second);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Set after the first warning for a repeated barcode, so the same repeat does not keep
     * vibrating.
     */
    private boolean repeatWarned = false;

    /**
     * 根据输入内容生成单号记录并保存
     */
    protected void saveOrder() {
        CourierOrder courierOrder = new CourierOrder();
        // Fewer than 8 non-blank characters saves nothing: a trimmed 1234567 is dropped, while
        // 12345678 passes. The untrimmed text is what gets stored.
        if (expressNoInput.getText().toString().trim().length() < 8) {
            return;
        }
        courierOrder.setExpressNo(expressNoInput.getText().toString());
        if (expressCompanyId == -1) {
            return;
        } else {
            courierOrder.setExpressCompanyId(expressCompanyId + "");
        }

        if (StringUtils.isEmpty(companyNameText.getText().toString().trim())) {
            return;
        } else {
            courierOrder.setExpressName(companyNameText.getText().toString());
        }

        // Scan types other than these five leave the order's type unset here.
        if (scanType == 0) {
            courierOrder.setType(0);
        } else if (scanType == 201) {
            courierOrder.setType(201);
        } else if (scanType == 203) {
            courierOrder.setType(203);
        } else if (scanType == 202) {
            courierOrder.setType(202);
        } else if (scanType == 100) {
            courierOrder.setType(100);
        }
        // Time is kept in seconds since the epoch. One account id, empty when the user has none,
        // fills both the operating and the delivery user.
        courierOrder.setTime(System.currentTimeMillis() / 1000);
        String accountId = "";
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo.getAccountId() != null) {
            accountId = userInfo.getAccountId();
        }
        courierOrder.setOperateUser(accountId);
        courierOrder.setDeliveryUser(accountId);
        courierOrder.setUpStatus(0);
        courierOrder.setReceiverMobile(phoneInput.getText().toString());
        // With skipSave set, the order is not listed or counted, but type 100 still writes it to
        // the database below.
        if (!skipSave) {
            scannedOrders.add(0, courierOrder);
            //累计扫描
            EventTracker.getInstance().onEvent(10);
            refreshScanCount();
        }
        if (scanType == 100) {
            CourierOrderDao.save(courierOrder);
        }
    }

    public abstract void onScanModeChanged(int currentScanModel);

    public abstract void onOrderScanned(String barcode, String phone);

    protected void refreshScanCount() {
        // Redraws the whole list, because the new order went to the front.
        expressScanAdapter.notifyDataSetChanged();
        // Example: with 3 saved orders the label shows 3.
        scanCountText.setText("当前扫描结果共" + scannedOrders.size() + "条");
    }

    public void pauseScan() {
        if (ocrView != null)
            ocrView.stopScan();
    }

    public void resumeScan() {
        if (ocrView != null)
            ocrView.pauseScan();
    }

    public void setScanModel(int scanModel) {
        // The field drives onCodeResult's switch and the OCR view gets the same mode, so the two
        // stay in step.
        this.ocrScanModel = scanModel;
        if (ocrView != null) {
            ocrView.setOcrScanModel(scanModel);
        }
    }

    public void vibrateOnScan() {
        if (vibrator.hasVibrator()) {
            // A 30 ms pulse, skipped on devices without a vibrator.
            vibrator.vibrate(30);
        }
    }

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // The screen stays on while scanning, and the soft keyboard pans the window instead of
        // resizing the preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ActivityCollector.getInstance().addActivity(this);

        // initOcrView must run first: it sets the content view and finds the OCR and finder views
        // that the scanner setup and the subclass hooks use.
        initOcrView();
        initPhoneModelAndOcr();
        initSubViews();
        initExtraViews();
        initAfterOcr();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ocrView != null) {
            // Releases the OCR scanner and then the scan session, which is cleared so a repeated
            // call skips it.
            ocrView.release();
        }

        ActivityCollector.getInstance().removeActivity(this);
        if (scanSession != null) {
            scanSession.release();
            scanSession = null;
        }
    }

    protected void setStatusBarColor(String colorStr) {
        com.lwb.framelibrary.utils.StatusBarUtils.setColor(this, Color.parseColor(colorStr));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor("#00FFFFFF");
    }

    protected void submitResult() {
        // A new progress dialog is created on each call and closed before the activity finishes.
        savingDialog = new ProgressDialog(this);
        savingDialog.setMessage("正在保存数据...");
        savingDialog.show();


        boolean hasExpressInfo = false;
        boolean hasResultKey = false;
        boolean hasPhoneKey = false;
        // saveOrder is called only when both inputs have text, a company is chosen and the phone
        // field holds a valid phone; saveOrder then applies its own checks.
        if (StringUtils.isNotEmpty(expressNoInput.getText().toString().trim()) && StringUtils.isNotEmpty(phoneInput.getText().toString().trim())) {
            hasExpressInfo = true;
        }

        if (StringUtils.isNotEmpty(companyNameText.getText().toString().trim()) && -1 != expressCompanyId) {
            hasResultKey = true;
        }

        if (expressNoInput.toString().trim().length() > 8 && StringUtils.isPhone(phoneInput.getText().toString().trim())) {
            hasPhoneKey = true;
        }

        if (hasExpressInfo && hasResultKey && hasPhoneKey) {
            saveOrder();
        }

        // For scan type 202, the caller gets the newest order's number and mobile with result code
        // 400, through the intent that started this activity. Nothing is returned when the list is
        // empty or hasReturnedResult is set.
        if (scanType == 202) {
            Intent intent = getIntent();
            if (scannedOrders.size() > 0 && !hasReturnedResult) {
                intent.putExtra("ExpressNo", scannedOrders.get(0).getExpressNo());
                intent.putExtra("ReceiverMobile", scannedOrders.get(0).getReceiverMobile());
                setResult(400, intent);
            }
        }
        savingDialog.dismiss();
        finish();
    }
}
