/*
 * Drives a courier's parcel drop-off at the smart cabinet whose serial arrives in the launching
 * intent: the courier types or scans a tracking number and a recipient phone, picks a compartment
 * size, and the screen asks the cabinet to open a box. Cabinet requests go through a
 * DeliverContract presenter, which answers through the View callbacks here in a rough order: token
 * first, then box counts, then box-open and box-status events, then delivery success. Fields such
 * as token, socketKey, accountMobile, expressNo and sizeType are filled by earlier steps and
 * passed to each later presenter call. The exiting flag gates the overridden finish(), so leaving
 * without it set first shows a delivery summary.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.brirafen.couriers.bean.mqttbean.ServerResultChild;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.expressscan.PreviewCourier2Activity;
import com.brirafen.couriers.mvp.contract.DeliverContract;
import com.brirafen.couriers.mvp.presenter.CourierMqttNewDeliverPresenter;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.socket.MqttSocketUtils;
import com.brirafen.couriers.utils.AppManager;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ScanManager;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.ConfirmDialog;
import com.brirafen.couriers.weight.dialog.ConfirmDialog2;
import com.brirafen.couriers.weight.dialog.ParcelInfoDialog;
import com.brirafen.couriers.widget.dialog.AlertDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.lwb.framelibrary.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Map;

/**
 * startDeliver and onScanResult override BaseScanActivity hooks, and the on* callbacks implement
 * DeliverContract.View for the presenter built in newPresenter.
 */
public class CourierMqttNewDeliverActivity extends BaseScanActivity implements DeliverContract.View {

    @BindView(R.id.open_box_input_no)
    EditText openBoxInputNo;
    @BindView(R.id.open_box_input_phone)
    EditText openBoxInputPhone;
    @BindView(R.id.open_box_cancel)
    Button openBoxCancel;
    @BindView(R.id.fragment_deliver_open_finish)
    TextView fragmentDeliverOpenFinish;
    @BindView(R.id.tv_small_number)
    TextView tvSmallNumber;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.ll_small)
    CardView llSmall;
    @BindView(R.id.tv_mid_number)
    TextView tvMidNumber;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.ll_mid)
    CardView llMid;
    @BindView(R.id.tv_big_number)
    TextView tvBigNumber;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.ll_big)
    CardView llBig;
    @BindView(R.id.fragment_package_big_super)
    TextView fragmentPackageBigSuper;
    @BindView(R.id.tv_super_big)
    TextView tvSuperBig;
    @BindView(R.id.ll_super_big)
    CardView llSuperBig;
    @BindView(R.id.open_box_input_listen)
    ImageView openBoxInputListen;
    @BindView(R.id.open_box_input_enter)
    RelativeLayout openBoxInputEnter;
    @BindView(R.id.open_box_input_company)
    TextView openBoxInputCompany;
    @BindView(R.id.open_box_input_scan)
    LinearLayout openBoxInputScan;
    @BindView(R.id.open_box_input_scan_img)
    ImageView openBoxInputScanImg;
    @BindView(R.id.open_box_output_number)
    TextView openBoxOutputNumber;
    @BindView(R.id.open_box_output_phone)
    TextView openBoxOutputPhone;
    @BindView(R.id.tv_gekouhao)
    TextView tvGekouhao;
    @BindView(R.id.tv_gekou_number)
    TextView tv_gekou_number;
    @BindView(R.id.open_box_output_company)
    TextView openBoxOutputCompany;
    @BindView(R.id.ll_deliver_main)
    LinearLayout fragmentDeliverMain;
    @BindView(R.id.line_small)
    View lineSmall;
    @BindView(R.id.line_mid)
    View lineMid;
    @BindView(R.id.line_super_big)
    View lineSuperBig;
    @BindView(R.id.line_big)
    View lineBig;
    @BindView(R.id.bt_confirm_filish)
    Button bt_confirm_filish;
    @BindView(R.id.ll_deliver_open_waiting)
    LinearLayout fragmentDeliverOpenWaiting;
    /**
     * Built only when showLoading first runs, then reused for every later show.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Built only on the first showErrorTip call and reused, so at most one tip is on screen at a
     * time.
     */
    private ConfirmDialog2 tipDialog;
    /**
     * Shared by the pending-parcel, finish-summary, verification-error and close-confirm dialogs;
     * each checks isShowing first, so while one is open the others are skipped.
     */
    private ConfirmDialog confirmDialog;


    /**
     * Cabinet serial read from the "result_string" extra; it goes to every presenter call and to
     * the MQTT service as "boxSn".
     */
    private String deviceSn = "";
    private String accountMobile;
    private UserInfo userInfo;
    private ParcelInfoDialog parcelInfoDialog;
    private String expressNo;
    private String receiverPhone;
    /**
     * Compartment size sent with openBox and reselectBox: 1 small, 2 middle, 3 big, 4 super big,
     * as set by selectSize; starts at small.
     */
    private int sizeType = 1;
    private String expressName;
    /**
     * Free compartment counts from the last onBoxInfo; they stay 0 until then, so checkInput
     * rejects sizes 1 to 3 before the first box info arrives.
     */
    int smallNum;
    int middleNum;
    int bigNum;
    /**
     * Stays null until onTokenReceived; every later presenter call passes it.
     */
    private String token;

    /**
     * While true, checkInput refuses to open a box and shows errorMessage instead. Set for express
     * ids 10 and 219 and by onRemarkReceived; cleared by onExpressFound and onServerError.
     */
    private boolean needErrorTip = false;
    private String errorMessage = "";
    private int expressId;
    /**
     * Counts the timeout retries offered by onConnectFailed; once it reaches 3, failures show the
     * reconnect-or-exit tip instead.
     */
    private int retryCount = 0;
    private String password;
    private String emptyRemark = "";
    private String socketKey = "";
    /**
     * When true, finish() really closes the screen; when false, finish() shows the summary dialog
     * instead.
     */
    private boolean exiting = false;
    /**
     * Raised once per onDeliverSuccess and reported by showFinishDialog.
     */
    private int deliveredCount = 0;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_courier;
    }

    @Override
    protected String getTitleText() {
        return "包裹投柜";
    }

    @Override
    protected void initData() {
        super.initData();
        deviceSn = getIntent().getStringExtra("result_string");
        userInfo = MyApplication.getInstance().getUserInfo();
        // exiting is set before finish() so the override closes the screen rather than showing the
        // summary; the return is needed because the lines below read userInfo.
        if (userInfo == null) {
            exiting = true;
            ToastUtils.show(context, "登录状态异常，请重新登录");
            finish();
            return;
        }
        accountMobile = userInfo.getAccountMobile();
        emptyRemark = "";
        if (StringUtils.isEmpty(accountMobile)) {
            exiting = true;
            ToastUtils.show(context, "账号异常，请重新扫描");
            finish();
        }
        // These values are cached once here and reused by every presenter call for the rest of the
        // screen's life.
        socketKey = MqttSocketUtils.getSocketKey(context);
        password = userInfo.getPassword();
        expressId = userInfo.getExpressId();
        expressName = userInfo.getExpressName();
        waitDialog = new AlertDialog2(context);

        confirmDialog = new ConfirmDialog(context);
        parcelInfoDialog = new ParcelInfoDialog(context);


    }

    @Override
    protected void startDeliver() {

        // For express ids 10 and 219 the enter button stays blocked until a receiver-phone lookup
        // answers through onExpressFound or onServerError.
        if (expressId == 10 || expressId == 219) {
            needErrorTip = true;
        }
        openBoxInputCompany.setText(expressName);
        ((DeliverContract.Presenter) getPresenter()).checkVerification();
        ToastUtils.show(context, "智能柜连接中,请稍后...");
        // The service gets the cabinet serial before startConnect; the connection result comes
        // back through onTokenReceived or onConnectFailed.
        startService(new Intent(context, MQTTServerService.class).putExtra("boxSn", deviceSn));
        ((DeliverContract.Presenter) getPresenter()).startConnect(0);

    }

    @Override
    protected void initListener() {
        super.initListener();
        //手机号获得焦点时按快递单号查询收件人手机号
        openBoxInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each time the phone field gains focus, the recipient is looked up by express id
                // and the current tracking number; onExpressFound fills the phone only if that
                // number is still in the field. Ids 10 and 219 are re-blocked first so a submit
                // cannot slip through before the new answer arrives.
                if (hasFocus) {
                    if (userInfo.getExpressId() == 10
                            || userInfo.getExpressId() == 219) {
                        needErrorTip = true;
                    }
                    ((DeliverContract.Presenter) getPresenter()).queryReceiverPhone(userInfo.getExpressId(),
                            openBoxInputNo.getText().toString().trim(),
                            deviceSn);
                }
            }

        });
        //输入完手机号自动开柜
        openBoxInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // selectionStart is the cursor after the edit, so the character just before it is
                // the one typed. Example: field "13", typing "8" gives cursor 3, index 2, ss "8",
                // count 1, and playNumber(8) runs. Deletions (count 0) and multi-character pastes
                // make no sound.
                int index = openBoxInputPhone.getSelectionStart();
                if (index - 1 >= 0) {
                    index = index - 1;
                    String ss = String.valueOf(s.charAt(index));
                    if (count == 1) {
                        AppManager.getInstance().playNumber(Integer.parseInt(ss));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Auto-submit goes through the enter button's click, so it uses the same
                // checkInput checks as a manual tap; submitting holds it back right after a box
                // has opened.
                if (StringUtils.isPhoneNumber(s.toString().trim()) && !submitting) {
                    hideSoftInput();
                    openBoxInputEnter.callOnClick();
                }
            }
        });
    }

    /**
     * Set true by onOpenBoxSuccess to hold back auto-submit; set false again by the enter handler
     * and by onScanResult.
     */
    private boolean submitting = false;

    @Override
    @OnClick({R.id.ll_small, R.id.ll_mid, R.id.ll_big, R.id.ll_super_big, R.id.open_box_input_scan_img, R.id.open_box_input_listen, R.id.open_box_input_enter, R.id.fragment_deliver_open_finish, R.id.open_box_input_scan, R.id.open_box_cancel, R.id.bt_confirm_filish})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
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
            case R.id.open_box_input_scan_img:
                startScan();
                break;
            //手机号输入监听
            case R.id.open_box_input_listen:
                // The heard number is written into the phone field, which runs the TextWatcher and
                // can auto-submit.
                ScanManager.getInstance().start(this, new ScanManager.Listener() {
                    @Override
                    public void onResult(String code) {
                        openBoxInputPhone.setText(code);
                    }

                    @Override
                    public void onError(String message) {

                        ToastUtils.showError(context, message);
                    }
                });
                break;


            //输入单号和手机号，点击确定开箱
            case R.id.open_box_input_enter:
                String inputNo = openBoxInputNo.getText().toString().trim();
                String inputPhone = openBoxInputPhone.getText().toString().trim();
                if (checkInput(inputNo, inputPhone)) {
                    // Tracking number and phone are kept only after validation; cancel, reselect,
                    // confirm and the waiting-panel labels all read these fields.
                    expressNo = inputNo;
                    receiverPhone = inputPhone;
                    submitting = false;
                    ((DeliverContract.Presenter) getPresenter()).openBox(deviceSn, accountMobile, expressId, socketKey, expressNo, receiverPhone, sizeType, token);
                    ToastUtils.show(context, "开箱中...");
                }
                break;


            case R.id.fragment_deliver_open_finish:
                showFinishDialog();
                break;

            //打开相机扫码输入快递单号
            case R.id.open_box_input_scan:
                openCameraScan();
                break;
            //通知服务器
            case R.id.open_box_cancel:
                // The cancel button's label records the box state: onBoxStatusOpen and
                // onBoxStatusChanged set "重选格口" for status 1 (reselect a box) and "取消投柜" for
                // status 0 (cancel the delivery). Any other label does nothing.
                String ss = openBoxCancel.getText().toString().trim();
                if ("重选格口".equals(ss)) {
                    ((DeliverContract.Presenter) getPresenter()).reselectBox(deviceSn, accountMobile, expressId, socketKey, expressNo, receiverPhone, sizeType, token);
                } else if ("取消投柜".equals(ss)) {
                    ((DeliverContract.Presenter) getPresenter()).cancelDeliver(deviceSn, accountMobile, socketKey, expressNo, token);
                }
                break;

            // Confirms delivery of the parcel last submitted through the enter button.
            case R.id.bt_confirm_filish:
                ((DeliverContract.Presenter) getPresenter()).confirmDeliver(deviceSn, accountMobile, socketKey, expressNo, token);
                break;
        }
    }

    /**
     * When 1, the next status-0 onBoxStatusOpen shows the re-entered toast once and resets this to
     * 0.
     */
    int reenterTipShown = 0;

    /**
     * Checks run in order and the first failure toasts and returns false. A tracking number must
     * be 8 to 30 characters, so "1234567" fails and "12345678" passes. Super big (size 4) has no
     * free-count check. needErrorTip comes last, so even fully valid input is refused while a
     * lookup or remark is pending.
     */
    private boolean checkInput(String inputNo, String inputPhone) {
        if (StringUtils.isEmpty(inputNo)) {
            ToastUtils.show(context, "请输入快递单号");
            return false;
        }
        //加入单号限制 大于等于8
        if (inputNo.length() < 8 || inputNo.length() > 30) {
            ToastUtils.show(context, "快递单号必须大于等于8位");
            return false;
        }
        if (StringUtils.isEmpty(inputPhone)) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if (!StringUtils.isPhoneNumber(inputPhone)) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        if (expressId == 0 || expressId == -1) {
            ToastUtils.show(context, "请配置快递公司");
            return false;
        }
        if (sizeType == 1 && smallNum == 0) {
            ToastUtils.show(context, "无可用小隔口");
            return false;
        }
        if (sizeType == 2 && middleNum == 0) {
            ToastUtils.show(context, "无可用中隔口");
            return false;
        }
        if (sizeType == 3 && bigNum == 0) {
            ToastUtils.show(context, "无可用大隔口");
            return false;
        }
        if (needErrorTip) {
            ToastUtils.show(context, errorMessage);
            return false;
        }
        return true;
    }

    /**
     * Once camera permission is granted, the scan screen is opened with Entrance 202 and the
     * cabinet serial; its answer comes back in onActivityResult.
     */
    public void openCameraScan() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(android.Manifest.permission.CAMERA).subscribe(new PermissionObserver() {
            @Override
            public void onNext(Object o) {
                onPermissionResult((Boolean) o);
            }

            public void onPermissionResult(Boolean b) {
                if (b) {
                    Intent intent = new Intent(context, PreviewCourier2Activity.class);
                    intent.putExtra("Entrance", 202);
                    intent.putExtra("deviceSn", deviceSn);
                    startActivityForResult(intent, 400);
                } else {
                    ToastUtils.show(context, "权限被禁止");
                }
            }

        });

    }

    @Override
    public void onScanResult(String result) {
        // The tracking number is set before the phone field takes focus, so the focus listener's
        // recipient lookup uses the new number.
        openBoxInputNo.requestFocus();
        openBoxInputNo.setText(result);
        openBoxInputPhone.requestFocus();
        // Re-enables auto-submit for the next phone typed.
        submitting = false;
    }

    public DeliverContract.Presenter<DeliverContract.View> newPresenter() {
        return new CourierMqttNewDeliverPresenter(context);
    }

    AlertDialog2 waitDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(context);
        }
        loadingDialog.show();
        // The loading dialog cannot be dismissed by the user; only hideLoading closes it.
        loadingDialog.setCancelable(false);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null when no user is logged in; otherwise it returns the shared base params plus
        // DeviceSn and AccountType.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return null;
        }
        Map<String, String> paramsMap = RequestParams.getBaseParams(context);
        paramsMap.put("DeviceSn", deviceSn);
        paramsMap.put("AccountType", String.valueOf(userInfo.getAccountType()));

        return paramsMap;
    }

    @Override
    public void onVerification(VerificationBean data) {
        // Null data is ignored; any balanceType other than 1 opens a dialog whose confirm closes
        // the screen.
        if (data != null && data.getBalanceType() != 1) {
            showErrorDialog(data.getMessageTip());
        }
    }

    @Override
    public void onTokenReceived(ServerResultParent mqttBean) {
        // The token is stored before requestBoxInfo because that call and every later one pass it
        // along.
        token = mqttBean.getCon().getData().getToken();
        ((DeliverContract.Presenter) getPresenter()).requestBoxInfo(deviceSn, socketKey, password, accountMobile, token, emptyRemark);
    }

    @Override
    public void onBoxInfo(ServerResultParent baseresult) {
        ServerResultChild mqttResultBean = baseresult.getCon().getData();
        // A null payload gives tip code -3, which has no confirm case, so the tip only dismisses.
        if (mqttResultBean == null) {
            showErrorTip(-3, "服务器返回内容为空", baseresult.getMet());
            return;
        }
        fragmentDeliverMain.setVisibility(View.VISIBLE);
        fragmentDeliverOpenWaiting.setVisibility(View.GONE);
        // A positive timeout count means parcels are waiting at the cabinet; the dialog offers
        // only an exit button and cannot be cancelled.
        int waitCount = mqttResultBean.getTimeOutNum();
        smallNum = mqttResultBean.getUseAbleSmallNum();
        middleNum = mqttResultBean.getUseAbleMiddleNum();
        bigNum = mqttResultBean.getUseAbleBigNum();
        Log.e("8888","---"+mqttResultBean.getExpressNo()+"---"+mqttResultBean.getOprAccount()+"---"
        +mqttResultBean.getRecvPhone()+"---"+mqttResultBean.getExpressCompany()+"---"+mqttResultBean.getDeskNo());
        if (waitCount > 0) {
            if (confirmDialog != null && !confirmDialog.isShowing()) {
                confirmDialog.show();
                confirmDialog
                        .title("待处理包裹提醒")
                        .message("您有" + waitCount + "个待处理包裹，请先登录到智能柜进行处理")
                        .showCancel(false)
                        .cancelable(false)
                        .confirmText("退出投柜功能");
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // exiting is set but finish() is not called here; the screen closes when
                        // finish() is called again, for example from onFinishRequired.
                        exiting = true;
                        confirmDialog.dismiss();
                        ((DeliverContract.Presenter) getPresenter()).exitBox(deviceSn, accountMobile, socketKey, token);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } else {
            // With nothing waiting, a leftover parcel record that belongs to this account lets the
            // courier confirm or cancel it, using that record's number orderNo rather than the
            // expressNo field.
            String waitExpressNo = mqttResultBean.getExpressNo();
            String boxOprAccount = mqttResultBean.getOprAccount();
            if (StringUtils.isNotEmpty(waitExpressNo)
                    && !StringUtils.isEmpty(boxOprAccount)
                    && boxOprAccount.equals(accountMobile)) {
                String orderNo = waitExpressNo;
                String recvPhone = mqttResultBean.getRecvPhone();
                int expressCompany = mqttResultBean.getExpressCompany();
                String deskNo = mqttResultBean.getDeskNo();
                // The dialog appears only when the phone, a non-zero company and the desk number
                // are all present and it is not already open.
                if (StringUtils.isNotEmpty(recvPhone) && expressCompany != 0 && StringUtils.isNotEmpty(deskNo)
                        && parcelInfoDialog != null && !parcelInfoDialog.isShowing()) {
                    parcelInfoDialog.show();
                    parcelInfoDialog.title("上个包裹信息")
                            .company(expressName)
                            .expressNo(orderNo)
                            .phone(recvPhone)
                            .boxInfo(mqttResultBean.getDeskNo(), mqttResultBean.getDeskBoxNo());
                    parcelInfoDialog.setListener(new ParcelInfoDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            ((DeliverContract.Presenter) getPresenter()).confirmDeliver(deviceSn, accountMobile, socketKey, orderNo, token);
                        }

                        @Override
                        public void onCancel() {
                            ((DeliverContract.Presenter) getPresenter()).cancelDeliver(deviceSn, accountMobile, socketKey, orderNo, token);
                        }
                    });
                }
            }
        }
        // Reached in both branches, so the labels always show the counts from this reply.
        tvSmallNumber.setText(smallNum + "");
        tvMidNumber.setText(middleNum + "");
        tvBigNumber.setText(bigNum + "");
    }

    @Override
    public void onBoxStatusOpen(ServerResultParent baseresult) {
        ServerResultChild mqttResultBean = baseresult.getCon().getData();
        if (mqttResultBean == null) {
            showErrorTip(-3, "服务器返回内容为空", baseresult.getMet());
            return;
        }
        // Switches to the waiting panel and fills it from the fields saved when the enter button
        // was pressed.
        fragmentDeliverMain.setVisibility(View.GONE);
        fragmentDeliverOpenWaiting.setVisibility(View.VISIBLE);
        openBoxOutputCompany.setText("快递公司：" + expressName);
        openBoxOutputNumber.setText("快递单号：" + expressNo);
        openBoxOutputPhone.setText(receiverPhone);
        // Status 0 is an opened box: the button reads cancel, the desk and box numbers show, and
        // the finish button appears. Status 1 is a faulty box: the button reads reselect and
        // finish is hidden. Any other status leaves the previous look.
        if (mqttResultBean.getBoxStatus() == 0) {
            if (reenterTipShown == 1) {
                ToastUtils.show(context, "订单已重新录入，请关闭箱门");
                reenterTipShown = 0;
            }
            openBoxCancel.setText("取消投柜");
            openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
            openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
            // Example: desk 3 and box 12 give "3副柜12格口".
            tv_gekou_number.setText(mqttResultBean.getDeskNo() + "副柜" + mqttResultBean.getDeskBoxNo() + "格口");
            bt_confirm_filish.setVisibility(View.VISIBLE);
        } else if (mqttResultBean.getBoxStatus() == 1) {
            openBoxCancel.setTextColor(getResources().getColor(R.color.white));
            openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
            openBoxCancel.setText("重选格口");
            tv_gekou_number.setText("格口故障");
            bt_confirm_filish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBoxStatusChanged(ServerResultParent baseresult) {
        // Applies the same status 0 and status 1 display as onBoxStatusOpen, without switching
        // panels or filling the output labels.
        ServerResultChild boxStatusResultBean = baseresult.getCon().getData();
        if (boxStatusResultBean == null) {
            showErrorTip(-3, "服务器返回内容为空", baseresult.getMet());
            return;
        }
        if (boxStatusResultBean.getBoxStatus() == 0) {
            openBoxCancel.setText("取消投柜");
            openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
            openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
            tv_gekou_number.setText(boxStatusResultBean.getDeskNo() + "副柜" + boxStatusResultBean.getDeskBoxNo() + "格口");
            bt_confirm_filish.setVisibility(View.VISIBLE);
        } else if (boxStatusResultBean.getBoxStatus() == 1) {
            openBoxCancel.setTextColor(getResources().getColor(R.color.white));
            openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
            openBoxCancel.setText("重选格口");
            tv_gekou_number.setText("格口故障");
            bt_confirm_filish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOpenBoxSuccess(ServerResultParent baseresult) {
        // submitting is set before the phone field changes so the TextWatcher cannot auto-submit
        // again right away. Focusing the phone field runs the focus listener, which looks up the
        // recipient for whatever tracking number is still entered.
        submitting = true;
        fragmentDeliverMain.setVisibility(View.VISIBLE);
        fragmentDeliverOpenWaiting.setVisibility(View.GONE);
        openBoxInputPhone.setText("");
        openBoxInputPhone.requestFocus();
        requestOpenBox();
    }

    @Override
    public void onDeliverSuccess(ServerResultParent baseresult) {
        // Each success adds one to the count shown by the finish summary.
        deliveredCount++;
        ToastUtils.show(context, "包裹投递成功");
        fragmentDeliverOpenWaiting.setVisibility(View.GONE);
        fragmentDeliverMain.setVisibility(View.VISIBLE);
        openBoxInputNo.setText("");
        openBoxInputPhone.setText("");
        ((DeliverContract.Presenter) getPresenter()).checkVerification();
        requestOpenBox();
    }

    @Override
    public void onFinishRequired(ServerResultParent baseresult) {
        // Goes through the overridden finish(), so the screen shows the summary unless exiting is
        // already true.
        finish();
    }

    @Override
    public void onExpressFound(ExpressAndPhoneBean mqttBean) {
        // The block is lifted even when the lookup found nothing. The phone is filled only if the
        // reply's number matches the field, so a late reply for an older number is ignored;
        // setSelection puts the cursor at the end.
        needErrorTip = false;
        if (mqttBean != null && openBoxInputNo.getText().toString().trim().equals(mqttBean.getExpressNo()) && StringUtils.isNotEmpty(mqttBean.getReceiverMobile())) {
            openBoxInputPhone.setText(mqttBean.getReceiverMobile());
            openBoxInputPhone.setSelection(mqttBean.getReceiverMobile().length());
        }
    }

    @Override
    public void onServerError(int errorCode, String errorMessage) {
        // Clears the block so a failed lookup does not leave the enter button stuck.
        needErrorTip = false;
    }

    @Override
    public void onRemarkReceived(String remark) {
        // The remark becomes the message checkInput shows while submits stay blocked.
        needErrorTip = true;
        errorMessage = remark;
    }

    @Override
    public void onConnectFailed(int errorCode) {
        hideLoading();
        // Code 2 ends the screen through finish(), which shows the summary unless exiting is set.
        if (errorCode == 2) {
            onFinishRequired(null);
        } else {
            // With a token and fewer than 3 retries, the tip uses code 0 and passes the error code
            // as ExceptionInfo; its confirm retries only when that code is 1. Example: three
            // code-1 failures after a token give three retries, and the fourth shows the
            // reconnect-or-exit tip.
            if (!StringUtils.isEmpty(token) && retryCount < 3) {
                retryCount++;
                showErrorTip(0, "请求超时，请重试", errorCode + "");
            } else {
                showErrorTip(-2, "连接服务器失败，是否重新连接?", "ConnectField");
            }
        }
    }

    /**
     * Logs in again with the stored account mobile and password; used by the confirm button of tip
     * -2.
     */
    private void reLogin() {
        ((DeliverContract.Presenter) getPresenter()).login(deviceSn, userInfo.getAccountMobile(), userInfo.getPassword());
    }

    /**
     * Requests box info (counts and any pending parcel) with the stored token; the reply arrives
     * in onBoxInfo.
     */
    private void requestOpenBox() {
        ((DeliverContract.Presenter) getPresenter()).requestBoxInfo(deviceSn, socketKey, password, accountMobile, token, emptyRemark);
    }

    @Override
    public void showErrorTip(final int errorCode, String msg, final String ExceptionInfo) {
        // While a tip is on screen, later tips are dropped, so the first error wins.
        if (tipDialog != null && tipDialog.isShowing()) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog2(context);
        }
        tipDialog.show();
        tipDialog.title("温馨提示");
        // Only code -2 gets a cancel button, labelled "退出".
        if (errorCode == -2) {
            tipDialog.showCancel(true);
            if (errorCode == -2) {
                tipDialog.cancelText("退出");
            }
        } else {
            tipDialog.showCancel(false);
        }
        tipDialog.confirmText("确定");
        tipDialog.message(msg);
        tipDialog.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                // Confirm actions by code: 0 retries when ExceptionInfo is "1"; 402 repeats
                // errorMessage if a block is active; -2 logs in again; 401 refreshes box info; 20
                // closes; 404 tells the cabinet to exit, then closes; 405 returns to the input
                // panel and refreshes. Any other code only dismisses.
                switch (errorCode) {
                    case 0:
                        if ("1".equals(ExceptionInfo)) {
                            requestOpenBox();
                        }
                        break;
                    case 402:
                        if (needErrorTip) {
                            ToastUtils.show(context, errorMessage);
                        }
                        break;
                    case -2:
                        reLogin();
                        break;
                    case 401:
                        requestOpenBox();
                        break;
                    case 20:
                        exiting = true;
                        finish();
                        break;
                    // exitBox is sent before the screen closes, and exiting makes finish() close
                    // instead of showing the summary.
                    case 404:
                        ((DeliverContract.Presenter) getPresenter()).exitBox(deviceSn, accountMobile, socketKey, token);
                        exiting = true;
                        finish();
                        break;
                    case 405:
                        fragmentDeliverMain.setVisibility(View.VISIBLE);
                        fragmentDeliverOpenWaiting.setVisibility(View.GONE);
                        requestOpenBox();
                        break;
                }
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
                // Cancelling the reconnect tip leaves the screen.
                if (errorCode == -2) {
                    exiting = true;
                    finish();
                }
            }
        });
    }

    /**
     * Shows how many parcels were delivered. Confirm sets exiting and sends exitBox but does not
     * call finish(), so the screen closes on a later finish() call.
     */
    private void showFinishDialog() {
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog
                    .title("包裹投递结束")
                    .message("此次包裹共投递" + deliveredCount + "件")
                    .showCancel(false)
                    .confirmText("确认");
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    exiting = true;
                    confirmDialog.dismiss();
                    ((DeliverContract.Presenter) getPresenter()).exitBox(deviceSn, accountMobile, socketKey, token);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Unlike the summary, confirm here closes the screen directly, and the dialog cannot be
     * cancelled.
     */
    private void showErrorDialog(String message) {
        if (this.confirmDialog != null && !this.confirmDialog.isShowing()) {
            this.confirmDialog.show();
            this.confirmDialog
                    .title("温馨提示")
                    .message(message)
                    .showCancel(false)
                    .cancelable(false)
                    .confirmText("确定");

            this.confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    exiting = true;
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void showConfirmCloseDialog(final String expressNo) {
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog
                    .title("投递确认")
                    .message("当前格口未关闭，请确认关闭格口！")
                    .cancelText("取消投递")
                    .confirmText("已完成");
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    ((DeliverContract.Presenter) getPresenter()).confirmDeliver(deviceSn, accountMobile, socketKey, expressNo, token);
                }

                @Override
                public void onCancel() {
                    ((DeliverContract.Presenter) getPresenter()).cancelDeliver(deviceSn, accountMobile, socketKey, expressNo, token);
                }
            });
        }
    }

    @Override
    public void finish() {
        // Every close path other than those that set exiting shows the summary dialog instead of
        // closing.
        if (exiting) {
            super.finish();
        } else {
            showFinishDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the MQTT service started in startDeliver and releases the presenter, then closes
        // any loading dialog and releases the voice scanner.
        stopService(new Intent(context, MQTTServerService.class));
        ((DeliverContract.Presenter) getPresenter()).release();
        hideLoading();
        ScanManager.getInstance().release();
    }

    // 接收activity返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares resultCode, not requestCode, against 400. Writing the phone field runs the
        // TextWatcher, so a valid phone auto-submits.
        if (resultCode == 400) {
            if (data != null) {
                String expressNO = data.getStringExtra("ExpressNo");
                String phone = data.getStringExtra("ReceiverMobile");
                data.getStringExtra("company");

                openBoxInputNo.setText(expressNO);
                openBoxInputPhone.setText(phone);
            }
        }
    }


    //恢复大中小超大格口框颜色
    private void resetSizeColors() {
        // Puts all four size cards back to white with dark text and each card's own line color,
        // before selectSize highlights one.
        llSmall.setCardBackgroundColor(getResources().getColor(R.color.white));
        llMid.setCardBackgroundColor(getResources().getColor(R.color.white));
        llBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        tvSmallNumber.setTextColor(getResources().getColor(R.color.primarytext));
        tvMidNumber.setTextColor(getResources().getColor(R.color.primarytext));
        tvBigNumber.setTextColor(getResources().getColor(R.color.primarytext));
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

    //选择大小格口
    private void selectSize(int id) {
        // Resets every card, then highlights the tapped one and sets sizeType: small 1, middle 2,
        // big 3, super big 4.
        resetSizeColors();
        switch (id) {
            case R.id.ll_small:
                sizeType = 1;
                llSmall.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                tvSmallNumber.setTextColor(getResources().getColor(R.color.white));
                tvSmall.setTextColor(getResources().getColor(R.color.white));
                lineSmall.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_mid:
                sizeType = 2;
                llMid.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                tvMidNumber.setTextColor(getResources().getColor(R.color.white));
                tvMid.setTextColor(getResources().getColor(R.color.white));
                lineMid.setBackground(getResources().getDrawable(R.color.white));
                break;

            case R.id.ll_big:
                sizeType = 3;
                llBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                tvBigNumber.setTextColor(getResources().getColor(R.color.white));
                tvBig.setTextColor(getResources().getColor(R.color.white));
                lineBig.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_super_big:
                sizeType = 4;
                llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                fragmentPackageBigSuper.setTextColor(getResources().getColor(R.color.white));
                tvSuperBig.setTextColor(getResources().getColor(R.color.white));
                lineSuperBig.setBackground(getResources().getDrawable(R.color.white));
                break;
        }
    }
}
