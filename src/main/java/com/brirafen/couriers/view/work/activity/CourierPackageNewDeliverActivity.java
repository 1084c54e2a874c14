/*
 * Runs one courier drop-off session at a parcel cabinet over a socket link. An InitConnect request
 * opens the session, then GetDevInfos fetches the free compartment counts. The courier then
 * submits a parcel number and phone with InputOrder to get a compartment, and afterwards confirms
 * it with CreateOrder, clears it with ClearOrder or picks another with ReSelectBox. The session
 * ends with ExitStorage. Requests are built with MqttSocketUtils and sent with sendRequest, and
 * onResponse hands each reply to the presenter, which calls back into the View2 methods here. A
 * background TimeoutChecker watches the inherited requestTime, and finish() is gated by
 * exitAllowed, so a normal leave goes through the exit dialog.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.bean.boxbean.BoxCN;
import com.brirafen.couriers.bean.boxbean.BoxCO;
import com.brirafen.couriers.bean.boxbean.BoxES;
import com.brirafen.couriers.bean.boxbean.BoxIO;
import com.brirafen.couriers.bean.boxbean.BoxIOResponse;
import com.brirafen.couriers.bean.boxbean.BoxTG;
import com.brirafen.couriers.expressscan.PreviewCourier2Activity;
import com.brirafen.couriers.mvp.contract.DeliverContract;
import com.brirafen.couriers.mvp.presenter.DeliverPresenterImpl;
import com.brirafen.couriers.socket.BaseSocketActivity;
import com.brirafen.couriers.socket.MqttSocketUtils;
import com.brirafen.couriers.utils.AppManager;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ScanManager;
import com.brirafen.couriers.utils.SpUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.weight.dialog.ConfirmDialog;
import com.brirafen.couriers.weight.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.AlertDialog2;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.base.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.protobufmodule.RequestOuterClass;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.utils.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view. The presenter parses replies and reports through onBoxCounts,
 * onOrderInput, onBoxReselected, onOrderCleared, onOrderCreated, onStorageExited and
 * onRequestError, most of which switch to the UI thread before touching widgets.
 */
public class CourierPackageNewDeliverActivity extends BaseSocketActivity implements DeliverContract.View2 {

    @BindView(R.id.open_box_input_no)
    EditText openBoxInputNo;
    @BindView(R.id.open_box_input_phone)
    EditText openBoxInputPhone;
    @BindView(R.id.open_box_cancel)
    Button openBoxCancel;
    @BindView(R.id.open_box_input_scan_img)
    ImageView openBoxInputScanImg;
    @BindView(R.id.open_box_input_scan)
    LinearLayout openBoxInputScan;
    @BindView(R.id.open_box_input_listen)
    ImageView openBoxInputListen;
    @BindView(R.id.open_box_input_enter)
    RelativeLayout openBoxInputEnter;
    @BindView(R.id.tv_small_number)
    TextView fragmentPackageSmall;
    @BindView(R.id.tv_mid_number)
    TextView fragmentPackageMid;
    @BindView(R.id.tv_big_number)
    TextView fragmentPackageBig;
    @BindView(R.id.fragment_package_big_super)
    TextView fragmentPackageBigSuper;
    @BindView(R.id.line_small)
    View lineSmall;
    @BindView(R.id.line_mid)
    View lineMid;
    @BindView(R.id.line_big)
    View lineBig;
    @BindView(R.id.line_super_big)
    View lineSuperBig;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.tv_super_big)
    TextView tvSuperBig;
    @BindView(R.id.ll_small)
    CardView llSmall;
    @BindView(R.id.ll_mid)
    CardView llMid;
    @BindView(R.id.ll_big)
    CardView llBig;
    @BindView(R.id.ll_super_big)
    CardView llSuperBig;
    @BindView(R.id.ll_deliver_main)
    LinearLayout fragmentDeliverMain;
    @BindView(R.id.open_box_output_number)
    TextView openBoxOutputNumber;
    @BindView(R.id.open_box_output_phone)
    TextView openBoxOutputPhone;
    @BindView(R.id.open_box_output_company)
    TextView openBoxOutputCompany;
    @BindView(R.id.ll_deliver_open_waiting)
    LinearLayout fragmentDeliverOpenWaiting;
    @BindView(R.id.bt_confirm_filish)
    Button bt_confirm_filish;
    @BindView(R.id.tv_gekou_number)
    TextView tv_gekou_number;
    @BindView(R.id.fragment_deliver_open_finish)
    TextView fragmentDeliverOpenFinish;
    @BindView(R.id.open_box_input_company)
    TextView openBoxInputCompany;
    @BindView(R.id.tv_gekouhao)
    TextView tvGekouhao;


    /**
     * Selected compartment size: 1 small, 2 mid, 3 big, 4 super big, set by selectSize and sent in
     * every BoxIO. validateInput checks free counts for sizes 1 to 3.
     */
    private int boxSize = 1;
    /**
     * expressNo and receiverPhone are captured only when validateInput passes. The cancel,
     * reselect, create and 402-retry requests reuse them, and the waiting panel displays them.
     */
    private String expressNo;
    private String receiverPhone;
    private String password;
    /**
     * Filled in initData from the launching intent's "result_string" extra. sendDeviceInfoRequest
     * refuses to send while it is empty.
     */
    private String deviceSn = "";
    private String expressName;
    int expressId;
    private String accountMobile;
    /**
     * Set in getInitRequest from MqttSocketUtils.getClientId and passed as the target of every
     * later buildRequest call.
     */
    private String cabinetId = "";

    private LoadingDialog loadingDialog;

    /**
     * Incremented once per onOrderCreated and shown in the exit dialog's total.
     */
    private int deliveredCount = 0;
    /**
     * While true, validateInput and the 402 retry show restrictionTip instead of sending
     * InputOrder. It is set in initData and on phone focus for expressId 10 or 219, and by
     * onExpressRestricted. onReceiverPhone and onReceiverPhoneFailed clear it.
     */
    private boolean restrictedExpress = false;
    /**
     * Stays empty until onExpressRestricted supplies the text, so a restriction raised only by
     * expressId shows this empty tip.
     */
    private String restrictionTip = "";
    /**
     * The phone field auto-submits only while this is false. onOrderCleared sets it true, so a
     * phone refilled after clearing waits for a manual tap. Submitting and onScanResult set it
     * back to false.
     */
    private boolean phoneReady = false;
    /**
     * Read by finish(): false makes finish() show the exit dialog, and true lets the activity
     * close.
     */
    private boolean exitAllowed = false;

    /**
     * Free counts from the latest onBoxCounts. They start at 0, so sizes 1 to 3 cannot be
     * submitted until the counts arrive.
     */
    int smallFreeCount;
    int midFreeCount;
    int bigFreeCount;

    /**
     * One ConfirmDialog shared by the pending-parcel, exit, clear and verification tips. Each show
     * is skipped while it is already showing, and each show replaces its listener.
     */
    private ConfirmDialog tipDialog;
    AlertDialog2 errorDialog;


    /**
     * Returns a new DeliverPresenterImpl through createPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds the InitConnect request from the logged-in user's mobile, password, cabinetId and
     * deviceSn. It starts the timeout clock and sets currentMethod so onResponse accepts the
     * matching reply.
     */
    @Override
    protected RequestOuterClass.Request getInitRequest() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // exitAllowed is set before finish() so the gated finish() really closes rather than
        // showing the exit dialog. A missing user returns null at once; an empty account still
        // carries on past finish() to the lines below.
        if (userInfo == null) {
            exitAllowed = true;
            ToastUtils.show(mContext, "登录状态异常，请重新登录");
            finish();
            return null;
        }
        accountMobile = userInfo.getAccountMobile();
        if (StringUtils.isEmpty(accountMobile)) {
            exitAllowed = true;
            ToastUtils.show(mContext, "账号异常，请重新扫描");
            finish();
        }
        password = userInfo.getPassword();
        // cabinetId must be set here before any buildRequest call, because every later request
        // addresses it.
        cabinetId = MqttSocketUtils.getClientId(mContext);
        BoxCN boxCN = new BoxCN(cabinetId, deviceSn,accountMobile,password);
        // A non-zero requestTime arms TimeoutChecker. onResponse's InitConnect branch resets it to
        // 0 and only runs while currentMethod is "InitConnect".
        requestTime = System.currentTimeMillis();
        currentMethod = "InitConnect";
        Log.e("--------", "初始化连接");
        // The init request goes through buildInitRequest with both the BoxCN object and its JSON
        // and no token. Later requests use buildRequest with the stored token.
        RequestOuterClass.Request request = MqttSocketUtils.buildInitRequest("AppStorage", "InitConnect", boxCN, new Gson().toJson(boxCN));
        return request;


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_courier;
    }

    @Override
    protected String getPageTitle() {
        return "包裹投柜";
    }

    @Override
    protected void initData() {
        // Reads deviceSn and the user's express company. The two dialogs are created once here and
        // reused for the life of the activity.
        super.initData();

        Intent intent = getIntent();
        deviceSn = intent.getStringExtra("result_string");
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            expressName = userInfo.getExpressName();
            expressId = userInfo.getExpressId();
            // These two expressId values turn the restriction on from the start. It holds until a
            // receiver-phone lookup answers.
            if (userInfo.getExpressId() == 10||userInfo.getExpressId() == 219) {
                restrictedExpress = true;
            }
        }

        errorDialog = new AlertDialog2(mContext);
        tipDialog = new ConfirmDialog(mContext);
    }

    /**
     * Shows the connecting dialog, which onBoxCounts or certain errors dismiss, and asks the
     * presenter for the verification state, which arrives in onVerification. It then starts the
     * timeout watcher.
     */
    @Override
    protected void initView() {
        openBoxInputCompany.setText(expressName);
        showConnectingDialog();

        ((DeliverContract.Presenter) getPresenter()).checkVerification();

        // A new watcher thread; it loops while the inherited isAlive flag is true.
        TimeoutChecker timeoutChecker = new TimeoutChecker(); //超时
        timeoutChecker.start();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each time the phone field gains focus, the restriction is re-armed for the two flagged
        // ids. The receiver phone is then looked up by the current parcel number, so the
        // restriction lasts until onReceiverPhone or onReceiverPhoneFailed answers.
        openBoxInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (expressId == 10 || expressId == 219) {
                        restrictedExpress = true;
                    }

                    ((DeliverContract.Presenter) getPresenter())
                            .queryReceiverPhone(expressId, openBoxInputNo.getText().toString().trim(), deviceSn);
                }
            }
        });
        openBoxInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Finds the character just before the cursor and speaks it as a digit when exactly
                // one character was inserted. Example: typing 5 after "13" leaves the selection at
                // 3, so index 2 gives '5' and play(5).
                int currentIndex = openBoxInputPhone.getSelectionStart() - 1;
                if (currentIndex >= 0) {
                    String number = String.valueOf(s.charAt(currentIndex));
                    if (count == 1) {
                        AppManager.getInstance().play(Integer.parseInt(number));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A complete valid phone typed or filled in submits the parcel by clicking the
                // enter view, but only while phoneReady is false.
                if (StringUtils.isPhone(s.toString().trim()) && !phoneReady) {
                    hideSoftKeyboard();
                    openBoxInputEnter.callOnClick();
                }
            }
        });
    }

    @OnClick({R.id.open_box_input_scan_img, R.id.open_box_input_listen, R.id.open_box_input_enter
            , R.id.fragment_deliver_open_finish, R.id.open_box_input_scan
            , R.id.open_box_cancel, R.id.bt_confirm_filish, R.id.ll_small, R.id.ll_mid, R.id.ll_big
            , R.id.ll_super_big})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {

            // The four size cards all go to selectSize, which picks boxSize from the view id.
            case R.id.ll_small:
                selectSize(view.getId());
                break;
            case R.id.ll_mid:
                selectSize(view.getId());
                break;
            case R.id.ll_big:
                selectSize(view.getId());
                break;
            case R.id.ll_super_big:
                selectSize(view.getId());
                break;
            case R.id.open_box_input_scan_img: //扫描
                startScan();
                break;
            case R.id.open_box_input_listen:
                // The speech or scan result is written into the phone field, so a valid phone can
                // trigger the auto-submit in afterTextChanged.
                ScanManager.getInstance().start(this, new ScanManager.Listener() {
                    @Override
                    public void onResult(String result) {
                        openBoxInputPhone.setText(result);
                    }

                    @Override
                    public void onError(String result) {
                        ToastUtils.showError(mContext, result);
                    }
                });
                break;
            // Validates the input, stores the parcel and phone, then sends InputOrder. The reply
            // reaches onOrderInput through the presenter.
            case R.id.open_box_input_enter: { //投柜
                String packageNoStr = openBoxInputNo.getText().toString().trim();
                String phoneNoStr = openBoxInputPhone.getText().toString().trim();

                if (validateInput(packageNoStr, phoneNoStr)) {
                    expressNo = packageNoStr;
                    receiverPhone = phoneNoStr;

                    // Cleared so the next complete phone can auto-submit again after an order was
                    // cleared.
                    phoneReady = false;

                    BoxIO boxIO = new BoxIO(deviceSn, cabinetId,accountMobile, packageNoStr, expressId, phoneNoStr, boxSize);
                    // An empty string is used when no token is stored.
                    String token = SpUtils.getString(mContext,"token","");
                    RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","InputOrder",cabinetId,token,new Gson().toJson(boxIO));
                    sendRequest(request, "3");
                    ToastUtils.show(mContext,"开箱中...");
                }
                break;
            }
            case R.id.fragment_deliver_open_finish: //结束
                showExitDialog();
                break;
            case R.id.open_box_input_scan: //扫描
                openScanner();
                break;
            // Chooses between reselect and clear by the button's current label, which onOrderInput
            // and onBoxReselected set from the compartment status. Any other label sends nothing.
            case R.id.open_box_cancel: { //取消
                BoxCO boxCO = new BoxCO(cabinetId,deviceSn,accountMobile,expressNo);
                String token = SpUtils.getString(mContext,"token","");
                String cancelState = openBoxCancel.getText().toString().trim();

                if ("重选格口".equals(cancelState)) {
                    RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","ReSelectBox",cabinetId,token,new Gson().toJson(boxCO));
                    sendRequest(request, "3");
                } else if ("取消投柜".equals(cancelState)) {
                    RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","ClearOrder",cabinetId,token,new Gson().toJson(boxCO));
                    sendRequest(request, "3");
                }
                break;
            }
            // The confirm button is only visible when the compartment status is 0.
            case R.id.bt_confirm_filish: //确认
                createOrder();
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. Length must be
     * 8 to 30 inclusive: "1234567" (7) fails and "12345678" passes. The restriction check comes
     * last, so input mistakes are reported before the restriction tip.
     */
    private boolean validateInput(String expressNo, String phoneNo) {
        if (StringUtils.isEmpty(expressNo)) {
            ToastUtils.show(mContext, "请输入快递单号");
        } else if (expressNo.length() < 8 || expressNo.length() > 30) {
            ToastUtils.show(mContext, "快递单号必须大于等于8位");
        } else if (StringUtils.isEmpty(phoneNo)) {
            ToastUtils.show(mContext, "请输入手机号");
        }else if (!StringUtils.isPhone(phoneNo)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
        } else if (expressId == 0 || expressId == -1) {
            ToastUtils.show(mContext, "请配置快递公司");
        } else if (boxSize == 1 && smallFreeCount == 0) {
            ToastUtils.show(mContext, "无可用小隔口");
        } else if (boxSize == 2 && midFreeCount == 0) {
            ToastUtils.show(mContext, "无可用中隔口");
        } else if (boxSize == 3 && bigFreeCount == 0) {
            ToastUtils.show(mContext, "无可用大隔口");
        } else if (restrictedExpress) {
            ToastUtils.show(mContext, restrictionTip);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Each branch runs only when the reply's method equals currentMethod, so a late reply to an
     * earlier request is ignored. Resetting requestTime to 0 disarms the timeout. The branches are
     * separate ifs, but at most one can match a given method.
     */
    @Override
    protected void onResponse(RequestOuterClass.Request response, String key) {
        String domain = response.getDomain();
        String method = response.getMethod();
        Log.e("---8888----", "method-------"+method+"domain--------"+domain+"content----"+response.getContent());
        // InitConnect starts the flow that ends in onConnected and then GetDevInfos.
        if ("InitConnect".equals(method) && "InitConnect".equals(currentMethod)) {
            requestTime = 0L;

            ((DeliverContract.Presenter) getPresenter()).handleInitConnect(response.getContent(),domain);


        }

        if ("GetDevInfos".equals(method) && "GetDevInfos".equals(currentMethod)) {
            requestTime = 0L;

            ((DeliverContract.Presenter) getPresenter()).handleDevInfos(response.getContent(),domain);
        }

        if ("InputOrder".equals(method)&&currentMethod.equals("InputOrder")) {
            requestTime=0;
            ((DeliverContract.Presenter) getPresenter()).handleInputOrder(response.getContent(),domain);
        }

        if ("ClearOrder".equals(method)&&currentMethod.equals("ClearOrder")) {
            requestTime=0;
            ((DeliverContract.Presenter) getPresenter()).handleClearOrder(response.getContent(),domain);
        }
        if ("ReSelectBox".equals(method)&&currentMethod.equals("ReSelectBox")) {
            requestTime=0;
            ((DeliverContract.Presenter) getPresenter()).handleReSelectBox(response.getContent(),domain);
        }
        if ("CreateOrder".equals(method) && currentMethod.equals("CreateOrder")) {
            requestTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleCreateOrder(response.getContent(),domain);
        }
        if ("ExitStorage".equals(method) && currentMethod.equals("ExitStorage")) {
            requestTime = 0L;
            ((DeliverContract.Presenter) getPresenter()).handleExitStorage(response.getContent(),domain);
        }
        // Heartbeat replies are only logged. A reply whose content is not JSON is caught and
        // printed.
        if ("AppHeart".equals(method)&& currentMethod.equals("AppHeart")) {
            requestTime=0;
            try {
                Log.e("---8888----", "---AppHeart---"+new JSONObject(response.getContent()).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启扫描
     */
    public void openScanner() {
        // Asks for the camera permission through RxPermissions. When it is granted, opens
        // PreviewCourier2Activity with the Entrance and deviceSn extras under request code 400,
        // and when it is refused, shows a toast.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.b(new String[]{"android.permission.CAMERA"})
                .c(new PermissionObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(mContext, PreviewCourier2Activity.class);
                            intent.putExtra("Entrance", 202);
                            intent.putExtra("deviceSn", deviceSn);
                            startActivityForResult(intent, 400);
                        } else {
                            ToastUtils.show(mContext, "权限被禁止");
                        }
                    }
                });
    }

    public DeliverContract.Presenter createPresenter() {
        return new DeliverPresenterImpl(mContext);
    }

    /**
     * Fills the parcel number, then moves focus to the phone field, which fires the focus
     * listener's phone lookup. Clearing phoneReady lets a looked-up phone auto-submit.
     */
    @Override
    public void onScanResult(String result) {
        openBoxInputNo.requestFocus();
        openBoxInputNo.setText(result);

        openBoxInputPhone.requestFocus();
        phoneReady = false;
    }

    /**
     * Once connected, the free compartment counts are requested so the size cards can be filled.
     */
    @Override
    public void onConnected() {
        isConnected = true;
        sendDeviceInfoRequest();
    }

    /**
     * Dismisses the loading dialog so it is not left showing over a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    /**
     * Called with the GetDevInfos result. Any pending parcel blocks the session behind a
     * non-dismissible dialog whose only button exits storage. The counts are still stored and
     * displayed either way.
     */
    @Override
    public void onBoxCounts(int smallCount, int midCount, int bigCount, int pendingCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                Log.e("8888","---ddddddd----"+smallCount+"---"+midCount+"-----"+bigCount);
                if (pendingCount > 0) {
                    if (tipDialog != null && !tipDialog.isShowing()) {
                        tipDialog.show();
                        tipDialog.setTitleText("待处理包裹提醒")
                                .setMessageText("您有" + pendingCount + "个待处理包裹，请先登录到智能柜进行处理")
                                .showCancelButton(false)
                                .setDismissible(false)
                                .setConfirmText("退出投柜功能");
                        tipDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // exitAllowed is set before ExitStorage is sent, so the finish()
                                // in onStorageExited really closes the activity.
                                exitAllowed = true;
                                tipDialog.dismiss();
                                String token = SpUtils.getString(mContext,"token","");
                                BoxES boxES = new BoxES(cabinetId,deviceSn,accountMobile);
                                RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","ExitStorage",cabinetId,token,new Gson().toJson(boxES));
                                sendRequest(request, "3");

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }

                // These values feed the free-count checks in validateInput.
                smallFreeCount = smallCount;
                midFreeCount = midCount;
                bigFreeCount = bigCount;

                // Concatenating with "" passes a String, because setText(int) would be read as a
                // resource id.
                fragmentPackageSmall.setText(smallCount + "");
                fragmentPackageMid.setText(midCount + "");
                fragmentPackageBig.setText(bigCount + "");
            }
        });
    }

    /**
     * Switches to the waiting panel. Status 0 shows the assigned compartment, labels the button
     * for cancelling and reveals confirm. Status 1 marks a faulty compartment, labels the button
     * for reselecting and hides confirm. Other statuses leave the button and confirm unchanged.
     */
    @Override
    public void onOrderInput(BoxIOResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragmentDeliverMain.setVisibility(View.GONE);
                fragmentDeliverOpenWaiting.setVisibility(View.VISIBLE);
                // 等待开箱
                openBoxOutputCompany.setText("快递公司：" + expressName);
                openBoxOutputNumber.setText("快递单号：" + expressNo);
                openBoxOutputPhone.setText(receiverPhone);
                if (response.getBoxStatus() == 0) { // 格口正常
                    // reenteredFlag is 1 only after a 402 retry, so this toast appears once per
                    // retry.
                    if (reenteredFlag == 1) {
                        ToastUtils.show(mContext, "订单已重新录入，请关闭箱门");
                        reenteredFlag = 0;
                    }
                    openBoxCancel.setText("取消投柜");
                    openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
                    openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));

                    // Example: deskNo 2 and deskBoxNo 15 display as "2副柜15格口".
                    tv_gekou_number.setText(response.getDeskNo() + "副柜" + response.getDeskBoxNo() + "格口");
                    bt_confirm_filish.setVisibility(View.VISIBLE);
                } else if (response.getBoxStatus() == 1) { // 格口故障
                    openBoxCancel.setTextColor(getResources().getColor(R.color.white));
                    openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
                    openBoxCancel.setText("重选格口");
                    tv_gekou_number.setText("格口故障");
                    bt_confirm_filish.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Applies the same status handling as onOrderInput after a reselect, without switching panels
     * or touching reenteredFlag.
     */
    @Override
    public void onBoxReselected(BoxIOResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.getBoxStatus() == 0) { // 格口正常
                    openBoxCancel.setText("取消投柜");
                    openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
                    openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
                    tv_gekou_number.setText(response.getDeskNo() + "副柜" + response.getDeskBoxNo() + "格口");
                    bt_confirm_filish.setVisibility(View.VISIBLE);
                } else if (response.getBoxStatus() == 1) { // 格口故障
                    openBoxCancel.setTextColor(getResources().getColor(R.color.white));
                    openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
                    openBoxCancel.setText("重选格口");
                    tv_gekou_number.setText("格口故障");
                    bt_confirm_filish.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Returns to the input panel, keeping the parcel number and clearing only the phone. Focusing
     * the phone field can re-run the lookup, and phoneReady true stops the refilled phone from
     * auto-submitting.
     */
    @Override
    public void onOrderCleared() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneReady = true;

                fragmentDeliverMain.setVisibility(View.VISIBLE);
                fragmentDeliverOpenWaiting.setVisibility(View.GONE);

                openBoxInputPhone.setText("");
                openBoxInputPhone.requestFocus();
            }
        });
    }

    /**
     * After a confirmed drop-off, counts the parcel and resets both fields. It then rechecks
     * verification and refreshes the free counts, since one compartment is now used.
     */
    @Override
    public void onOrderCreated() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 投柜成功
                deliveredCount++;
                ToastUtils.show(mContext, "包裹投递成功");
                fragmentDeliverOpenWaiting.setVisibility(View.GONE);
                fragmentDeliverMain.setVisibility(View.VISIBLE);
                openBoxInputNo.setText("");
                openBoxInputPhone.setText("");

                ((DeliverContract.Presenter) getPresenter()).checkVerification();

                sendDeviceInfoRequest();
            }
        });
    }

    /**
     * Confirms the current order by its stored parcel number. A SmartStorage 403 reply for this
     * method opens showClearDialog instead of the error dialog.
     */
    private void createOrder() {
        BoxCO boxCO = new BoxCO(cabinetId,deviceSn,accountMobile,expressNo);
        String token = SpUtils.getString(mContext,"token","");
        RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","CreateOrder",cabinetId,token,new Gson().toJson(boxCO));
        sendRequest(request, "3");
    }

    /**
     * Goes through the gated finish(). Every path here that sends ExitStorage sets exitAllowed
     * first, so this closes the activity.
     */
    @Override
    public void onStorageExited() {
        finish();
    }

    /**
     * Errors may arrive off the UI thread, so handling is posted to it.
     */
    @Override
    public void onRequestError(int code, String errorMessage, String method, String version) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleError(code, errorMessage, method, version);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理二维码扫描结果
        if (resultCode == 400) {
            if (data != null) {
                String no = data.getStringExtra("ExpressNo");
                String phone = data.getStringExtra("ReceiverMobile");
                data.getStringExtra("company");

                openBoxInputNo.setText(no);
                openBoxInputPhone.setText(phone);
            }
        }
    }

    /**
     * Lifts the restriction, then fills the phone only if the lookup's parcel number still matches
     * the field, so a reply for an older number is dropped. The cursor goes to the end of the
     * filled number.
     */
    @Override
    public void onReceiverPhone(ExpressAndPhoneBean expressAndPhoneBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                restrictedExpress = false;
                if (expressAndPhoneBean.getExpressNo().equals(openBoxInputNo.getText().toString().trim())) {
                    if (expressAndPhoneBean != null && StringUtils.isNotEmpty(expressAndPhoneBean.getReceiverMobile())) {
                        openBoxInputPhone.setText(expressAndPhoneBean.getReceiverMobile());
                        openBoxInputPhone.setSelection(expressAndPhoneBean.getReceiverMobile().length());
                    }
                }
            }
        });
    }

    /**
     * A failed lookup also lifts the restriction.
     */
    @Override
    public void onReceiverPhoneFailed(int code, String message) {
        restrictedExpress = false;
    }

    /**
     * For any balance type other than 1, shows the message in a non-dismissible tip whose confirm
     * closes the activity.
     */
    @Override
    public void onVerification(VerificationBean verificationBean) {
        if (verificationBean != null) {
            if (verificationBean.getBalanceType() != 1) {
                showTip(verificationBean.getMessageTip());
            }
        }
    }

    /**
     * Stores the restriction and its tip on the UI thread. Both are read by validateInput and the
     * 402 retry.
     */
    @Override
    public void onExpressRestricted(String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                restrictedExpress = true;
                restrictionTip = tip;
            }
        });
    }

    /**
     * Returns null when no user is logged in. Otherwise it returns the base params plus DeviceSn
     * and AccountType.
     */
    @Override
    public Map<String, String> getRequestParams() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        Map<String, String> params = null;
        if (userInfo == null) {
        } else {
            params = RequestParams.getBaseParams(mContext);
            params.put("DeviceSn", deviceSn);
            params.put("AccountType", String.valueOf(userInfo.getAccountType()));
        }
        return params;
    }

    /**
     * Every close, including the system's, is routed through the exit dialog until a path sets
     * exitAllowed.
     */
    @Override
    public void finish() {
        if (exitAllowed) {
            super.finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Returns true only when GetDevInfos was actually sent: deviceSn and token both non-empty and
     * the built request non-null. A missing token returns false without a toast. The 401 handler
     * uses the result to decide whether to show the connecting dialog.
     */
    private boolean sendDeviceInfoRequest() {
        Log.e("000000","-----"+deviceSn);
        if (StringUtils.isEmpty(deviceSn)) {
            ToastUtils.show(mContext, "未扫描到有效的设备信息，请重新扫描");
        } else {
            BoxTG boxTG = new BoxTG(accountMobile,cabinetId,deviceSn ,password);
            String token = SpUtils.getString(mContext,"token","");
            if (StringUtils.isNotEmpty(token)) {
                RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","GetDevInfos",cabinetId,token,new Gson().toJson(boxTG));
                if (request != null) {
                    sendRequest(request, "3");
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Does nothing while tipDialog is already showing, so a close attempt during another tip is
     * ignored. Confirm sends ExitStorage, and onStorageExited then closes the activity.
     */
    private void showExitDialog() {
        if (tipDialog != null && !tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setTitleText("包裹投递结束")
                    .setMessageText("此次包裹共投递" + deliveredCount + "件")
                    .showCancelButton(false)
                    .setConfirmText("确认");
            tipDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    exitAllowed = true;
                    tipDialog.dismiss();
                    String token = SpUtils.getString(mContext,"token","");
                    BoxES boxES = new BoxES(cabinetId,deviceSn,accountMobile);
                    RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","ExitStorage",cabinetId,token,new Gson().toJson(boxES));
                    sendRequest(request, "3");
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Shown when CreateOrder fails because the compartment door is still open. Confirm retries
     * CreateOrder, and cancel sends ClearOrder for the stored parcel.
     */
    private void showClearDialog() {
        if (tipDialog != null && !tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setTitleText("投递确认")
                    .setMessageText("当前格口未关闭，请确认关闭格口！")
                    .setCancelText("取消投递")
                    .setConfirmText("已完成");
            tipDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    createOrder();
                }

                @Override
                public void onCancel() {
                    BoxCO boxCO = new BoxCO(cabinetId,deviceSn,accountMobile,expressNo);
                    String token = SpUtils.getString(mContext,"token","");
                    RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","ClearOrder",cabinetId,token,new Gson().toJson(boxCO));
                    sendRequest(request, "3");

                }
            });
        }
    }

    /**
     * Splits errors by version. "SmartStorage" covers the cabinet codes 400 to 405, and
     * TimeoutChecker also raises 401 here. Other versions use codes 10 and 30. Only one error
     * dialog shows at a time, so an error arriving while it is open is dropped.
     */
    private void handleError(int code, String errorMessage, String method, String version) {

        Log.e("BOX", code + "------------>" + errorMessage + "-------->" + method + "------>");

        if("SmartStorage".equals(version)) {
            // This case skips the error dialog and the sound and goes straight to the
            // door-still-open prompt.
            if (code == 403 && "CreateOrder".equals(method)) {
                showClearDialog();
                return;
            }
            if (mContext == null || errorDialog == null || errorDialog.isShowing() || isFinishing()) {
                return;
            }
            AppManager.getInstance().play(16);
            errorDialog.show();
            errorDialog.setTitleText("温馨提示")
                    .setConfirmText("确定");
            switch (code) {
                case 400:
                    // This exact parse-error text is replaced with a generic retry message. Other
                    // 400 messages are shown as received.
                    if (errorMessage.equals("json解析异常")) {
                        errorDialog.setMessageText("设备异常，请重试");
                    } else {
                        errorDialog.setMessageText(errorMessage);
                    }
                    switch (method) {
                        case "GetDevInfos":
                            dismissLoading();
                            break;
                        case "InputOrder":
                            break;
                        case "ReSelectBox":
                            break;
                        case "ClearOrder":
                            break;
                        case "CreateOrder":
                            break;
                        case "ExitStorage":
                            break;
                    }
                    break;
                // A timeout dismisses the connecting dialog, so the retry in the confirm handler
                // can show it again.
                case 401: // 超时
                    dismissLoading();
                    errorDialog.setMessageText("请求超时，请重新连接");
                    break;
                case 402:
                    errorDialog.setMessageText("订单不存在，点击确认重新投递");
                    break;
                case 404:
                    errorDialog.setMessageText("智能柜被占用，请重新扫码操作");
                    break;
                case 405:
                    errorDialog.setMessageText("当前类型无可用格口，请重选格口类型");
                    break;
                default:
                    errorDialog.setMessageText(errorMessage);

                    dismissLoading();
                    break;
            }
        }else{
            if (mContext == null || errorDialog == null || errorDialog.isShowing() || isFinishing()) {
                return;
            }
            errorDialog.show();
            AppManager.getInstance().play(16);
            errorDialog.setTitleText("温馨提示")
                    .setConfirmText("确定");
            switch (code) {
                case 10:
                    errorDialog.setMessageText(errorMessage);
                    break;
                case 30:
                    errorDialog.setMessageText("智能柜未连接，请重新扫码操作");
                    break;
                default:
                    errorDialog.setMessageText(errorMessage);
                    break;
            }
        }
        // The listener is replaced on each error, so its confirm acts on the error currently
        // shown.
        errorDialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onConfirm() {
                if("SmartStorage".equals(version)) {
                    switch (code) {
                        case 400:
                            switch (method) {
                                case "GetDevInfos":

                                    break;
                                case "InputOrder":

                                    break;
                                case "ReSelectBox":

                                    break;
                                case "ClearOrder":

                                    break;
                                case "CreateOrder":

                                    break;
                                case "ExitStorage":

                                    break;
                            }
                            break;
                        // The retry resends GetDevInfos whatever method timed out. The connecting
                        // dialog returns only when the timed-out method was GetDevInfos and the
                        // resend went out.
                        case 401: // 发送获取设备信息请求
                            boolean result = sendDeviceInfoRequest();
                            if (result) {
                                if ("GetDevInfos".equals(method)) {
                                    showConnectingDialog();
                                }
                            }
                            break;
                        // Resends InputOrder with the stored parcel, phone and size unless
                        // restricted. reenteredFlag makes the next onOrderInput show its toast.
                        case 402: // 重新投柜

                            if (restrictedExpress) {
                                ToastUtils.show(mContext, restrictionTip);
                            } else {
                                BoxIO boxIO = new BoxIO(deviceSn, cabinetId,accountMobile, expressNo, expressId, receiverPhone, boxSize);
                                String token = SpUtils.getString(mContext,"token","");
                                RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","InputOrder",cabinetId,token,new Gson().toJson(boxIO));
                                sendRequest(request, "3");
                                reenteredFlag = 1;
                            }
                            break;
                        case 404: // 智能柜被占用

                            // Leaves the cabinet and closes at once, without waiting for the
                            // ExitStorage reply.
                            String token = SpUtils.getString(mContext,"token","");
                            BoxES boxES = new BoxES(cabinetId,deviceSn,accountMobile);
                            RequestOuterClass.Request request = MqttSocketUtils.buildRequest("AppStorage","ExitStorage",cabinetId,token,new Gson().toJson(boxES));
                            sendRequest(request, "3");
                            exitAllowed = true;
                            finish();
                            break;
                        // Returns to the input panel and refreshes the counts so the courier can
                        // pick another size.
                        case 405: // 当前类型无可用格口
                            fragmentDeliverMain.setVisibility(View.VISIBLE);
                            fragmentDeliverOpenWaiting.setVisibility(View.GONE);
                            sendDeviceInfoRequest();
                            break;
                    }
                }else {
                    // Codes 10 and 30 both close the activity. Other codes only dismiss the
                    // dialog.
                    switch (code) {
                        case 10:
                            exitAllowed = true;
                            finish();
                            break;
                        case 30: // 智能柜未连接
                            exitAllowed = true;
                            finish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Non-dismissible notice whose only action closes the activity.
     */
    private void showTip(String message) {
        if (tipDialog != null && !tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setTitleText("温馨提示")
                    .setMessageText(message)
                    .showCancelButton(false)
                    .setDismissible(false)
                    .setConfirmText("确定");
            tipDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    exitAllowed = true;
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    /**
     * Creates the loading dialog on first use and shows it only if it is not already showing.
     */
    public void showConnectingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setLoadingText("智能柜连接中");
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Restores all four size cards to the unselected look. Each colour strip gets back its own
     * size colour.
     */
    private void resetSizeColors() {
        llSmall.setCardBackgroundColor(getResources().getColor(R.color.white));
        llMid.setCardBackgroundColor(getResources().getColor(R.color.white));
        llBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.white));

        fragmentPackageSmall.setTextColor(getResources().getColor(R.color.primarytext));
        fragmentPackageMid.setTextColor(getResources().getColor(R.color.primarytext));
        fragmentPackageBig.setTextColor(getResources().getColor(R.color.primarytext));
        fragmentPackageBigSuper.setTextColor(getResources().getColor(R.color.primarytext));

        tvSmall.setTextColor(getResources().getColor(R.color.primarytext));
        tvMid.setTextColor(getResources().getColor(R.color.primarytext));
        tvBig.setTextColor(getResources().getColor(R.color.primarytext));
        tvSuperBig.setTextColor(getResources().getColor(R.color.primarytext));

        lineSmall.setBackground(getResources().getDrawable(R.color.colorAccent));
        lineMid.setBackground(getResources().getDrawable(R.color.mid));
        lineSuperBig.setBackground(getResources().getDrawable(R.color.super_big));
        lineBig.setBackground(getResources().getDrawable(R.color.big));
    }

    /**
     * Resets all cards, then highlights the tapped one and sets boxSize. Example: tapping ll_big
     * gives boxSize 3, so validateInput then checks bigFreeCount.
     */
    private void selectSize(int typeId) {
        resetSizeColors();

        switch (typeId) {
            case R.id.ll_small:
                boxSize = 1;
                llSmall.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageSmall.setTextColor(getResources().getColor(R.color.white));
                tvSmall.setTextColor(getResources().getColor(R.color.white));
                lineSmall.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_mid:
                boxSize = 2;
                llMid.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageMid.setTextColor(getResources().getColor(R.color.white));
                tvMid.setTextColor(getResources().getColor(R.color.white));
                lineMid.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_big:
                boxSize = 3;
                llBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageBig.setTextColor(getResources().getColor(R.color.white));
                tvBig.setTextColor(getResources().getColor(R.color.white));
                lineBig.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_super_big:
                boxSize = 4;
                llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageBigSuper.setTextColor(getResources().getColor(R.color.white));
                tvSuperBig.setTextColor(getResources().getColor(R.color.white));
                lineSuperBig.setBackground(getResources().getDrawable(R.color.white));
                break;
        }
    }

    /**
     * Every 2 seconds, posts a check to the UI thread. If a request is armed (requestTime
     * non-zero) and older than the inherited timeoutMillis, it raises a SmartStorage 401 for
     * currentMethod. It clears reenteredFlag first, so a timed-out retry shows no re-entry toast.
     */
    public class TimeoutChecker extends Thread {
        @Override
        public void run() {
            super.run();
            while (isAlive) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestTime!=0&&(System.currentTimeMillis()-requestTime)>timeoutMillis) {
                                reenteredFlag = 0;
                                handleError(401,"超时",currentMethod,"SmartStorage");
                            }
                        }
                    });
                    TimeoutChecker.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Set to 1 by the 402 retry. It is reset by onOrderInput after its toast and by a timeout.
     */
    int reenteredFlag = 0;
}
