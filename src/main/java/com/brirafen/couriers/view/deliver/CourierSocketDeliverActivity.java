/*
 * Runs a courier's parcel drop-off session at a smart locker over the inherited socket connection.
 * The locker serial comes from the launching intent, and createHeartbeat builds the InitConnect
 * request with a derived sign key. After that, every step is a signed AppStorage request:
 * GetDevInfos for slot counts, InputOrder to open a slot, ReSelectBox or ClearOrder to back out,
 * CreateOrder to confirm and ExitStorage to leave. handleMessage accepts a reply only when its
 * method equals lastMethod, clears lastSendTime and passes the content to the presenter, which
 * calls back through the BoxOperationView methods here. TimeoutChecker polls lastSendTime, and one
 * shared confirmDialog serves every confirmation prompt.
 */
package com.brirafen.couriers.view.deliver;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.boxbean.BoxCN;
import com.brirafen.couriers.bean.boxbean.BoxCO;
import com.brirafen.couriers.bean.boxbean.BoxES;
import com.brirafen.couriers.bean.boxbean.BoxIO;
import com.brirafen.couriers.bean.boxbean.BoxIOResponse;
import com.brirafen.couriers.bean.boxbean.BoxTG;
import com.brirafen.couriers.binding.ActivityDeliverCourierBinding;
import com.brirafen.couriers.contract.BoxOperationView;
import com.brirafen.couriers.contract.ProfileEditPresenter;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.expressscan.DeliverBoxOcrActivity;
import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.net.crypto.DesEcbCrypto;
import com.brirafen.couriers.presenter.SmartBoxPresenter2;
import com.brirafen.couriers.socket.BaseSocketActivity;
import com.brirafen.couriers.socket.RequestUtils;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.CodePageTables;
import com.brirafen.couriers.util.EventTracker;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VoiceInput;
import com.brirafen.couriers.weight.dialog.LoadingDialog;
import com.brirafen.couriers.weight.dialog.MessageDialog;
import com.brirafen.couriers.widget.dialog.SingleButtonMessageDialog;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.lwb.protobufmodule.RequestOuterClass;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.utils.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the presenter and drives two panels: an input panel for express number,
 * phone and slot size, and a waiting panel shown while a slot is open. Any call to finish() goes
 * through the exit dialog unless exitAllowed is already set.
 */
public class CourierSocketDeliverActivity extends BaseSocketActivity<ActivityDeliverCourierBinding, BoxOperationView, ProfileEditPresenter<BoxOperationView>> implements BoxOperationView {

    /**
     * Slot size sent in InputOrder: 1 small, 2 medium, 3 large, 4 extra large. The default of 1
     * matches the small card.
     */
    private int boxSize = 1;
    /**
     * Locker serial read from the SCAN_RESULT extra; requestDeviceInfo refuses to send while it is
     * empty.
     */
    private String deviceSn = "";
    /**
     * sessionId is the device id set in createHeartbeat. expressNo and receiverMobile are captured
     * only when the enter click passes validation, and later cancel, confirm and 402 retries reuse
     * them.
     */
    private String accountMobile, sessionId = "", expressNo, receiverMobile;
    private String expressName;


    /**
     * Incremented once per successful delivery in showBoxLoading and shown in the exit dialog.
     */
    private int deliveredCount = 0;
    /**
     * Courier company id from the user info; validateInput rejects 0 and -1.
     */
    int expressId;
    /**
     * Derived in createHeartbeat and sent with InitConnect and GetDevInfos.
     */
    private String signKey;

    /**
     * Single-button dialog used only by handleSocketError. While it is showing, further errors are
     * dropped.
     */
    SingleButtonMessageDialog tipDialog;
    /**
     * Shared by the pending-parcel, clear-order, exit and tip prompts. Each prompt shows only when
     * the dialog is not already visible and replaces its callback.
     */
    private MessageDialog confirmDialog;
    private LoadingDialog loadingDialog;
    /**
     * True when the company id is in CodePageTables.PRIMARY_CODES. It blocks validateInput and the
     * 402 retry, and showExpressAndPhone and showBoxError clear it.
     */
    private boolean isBanned = false;
    /**
     * Shown instead of the default ban message whenever it is not empty.
     */
    private String banReason = "";
    /**
     * Time of the last accepted enter click, used for the 1500 ms click guard.
     */
    private Long lastClickTime = 0L;
    /**
     * Available slot counts from the last showBoxSlots call. validateInput checks sizes 1 to 3
     * against them.
     */
    int smallSlotCount;
    int midSlotCount;
    int bigSlotCount;

    //是否抑制输完手机号自动触发确认的标志
    private boolean suppressAutoSubmit = false;
    /**
     * Gate for finish(): while false, finish() shows the exit dialog instead of closing. Every
     * path that really closes sets it first.
     */
    private boolean exitAllowed = false;

    /**
     * Background poller for request timeouts. It loops while the inherited running flag is true
     * and does each check on the UI thread, so the timeout path touches views and dialogs safely.
     */
    public class TimeoutChecker extends Thread {
        @Override
        public void run() {
            super.run();
            while (running) {
                try {
                    runOnUiThread(() -> {
                        // A lastSendTime of zero means no reply is pending; handleMessage sets it
                        // to zero when the matching reply arrives.
                        if (CourierSocketDeliverActivity.this.lastSendTime != 0) {
                            long now = System.currentTimeMillis();
                            // Example: if a request was sent at t=1000, timeout is 3000 and the
                            // check runs at t=4500, the elapsed 3500 exceeds 3000 and the 401 path
                            // runs. lastSendTime is not cleared here, so the check fires again
                            // every 2 s. handleSocketError drops repeats while the tip dialog is
                            // still showing.
                            if (now - CourierSocketDeliverActivity.this.lastSendTime > CourierSocketDeliverActivity.this.timeout) {
                                // Clears any pending re-input toast so a later status-0 slot
                                // detail does not show it.
                                reinputFlag = 0;
                                // 超时
                                CourierSocketDeliverActivity.this.handleSocketError(401, "超时", lastMethod, "SmartStorage");
                            }
                        }
                    });
                    // Polls every 2 seconds, so a timeout is noticed up to about 2 s after it
                    // passes.
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected ActivityDeliverCourierBinding createContentBinding() {
        return ActivityDeliverCourierBinding.inflate(getLayoutInflater());
    }

    /**
     * Only a result code of 400 is handled, whatever the request code. startScan also launches the
     * OCR screen with 400.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 400: {
                if (data != null) {
                    String express = data.getStringExtra("ExpressNo");
                    String mobile = data.getStringExtra("ReceiverMobile");
                    String com = data.getStringExtra("company");
                    // Fields are written only when the text differs. Setting the phone text fires
                    // the TextWatcher, which can auto-submit, so rewriting the same value would
                    // submit a second time.
                    if (!binding.openBoxInputNo.getText().toString().trim().equals(express)) {
                        binding.openBoxInputNo.setText(express);
                    }
                    if (!binding.openBoxInputPhone.getText().toString().trim().equals(mobile)) {
                        binding.openBoxInputPhone.setText(mobile);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();

        deviceSn = getIntent().getStringExtra("SCAN_RESULT");

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            //记录快递公司的名称和编号
            expressName = userInfo.getExpressName();
            expressId = userInfo.getExpressId();
            List<Integer> banList = Arrays.asList(CodePageTables.PRIMARY_CODES);
            // Ban check for the logged-in company; initAfterViews repeats it on each focus of the
            // phone field.
            if (banList.contains(userInfo.getExpressId())) {
                isBanned = true;
            }
        }
        tipDialog = new SingleButtonMessageDialog(context);
        confirmDialog = new MessageDialog(context);
    }


    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        // Whenever the phone field gains focus, the ban flag is rechecked and the presenter
        // receives the current express number and locker serial. onMessage relies on this by
        // moving focus after filling the number.
        binding.openBoxInputPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                List<Integer> banList = Arrays.asList(CodePageTables.PRIMARY_CODES);
                if (banList.contains(expressId)) {
                    isBanned = true;
                }
                getPresenter().saveField(expressId,
                        binding.openBoxInputNo.getText().toString().trim(), deviceSn);
            }
        });

        /**
         * 给手机号输入框绑定检测事件，输入改变后自动触发
         */
        binding.openBoxInputPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the character left of the cursor, so it is the one just typed when the
                // caret sits after the insertion.
                int editIndex = binding.openBoxInputPhone.getSelectionStart() - 1;
                if (editIndex >= 0) {
                    String key = String.valueOf(s.charAt(editIndex));//获取光标前的字符
                    // Records only single-character insertions. Pastes and deletions, where count
                    // is not 1, are skipped.
                    if (count == 1) {
                        EventTracker.getInstance().record(Integer.parseInt(key));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A complete, valid mobile number triggers the enter button automatically unless
                // suppressAutoSubmit is set. The click then goes through the same guard and
                // validation as a manual tap.
                if (StringUtils.isMobile(s.toString().trim())) {
                    if (!CourierSocketDeliverActivity.this.suppressAutoSubmit) {
                        hideSoftKeyboard();
                        binding.openBoxInputEnter.callOnClick();
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        bindClickListeners();
        //显示快递公司名称
        binding.openBoxInputCompany.setText(expressName);
        showConnectingDialog();
        getPresenter().clearDraft();
        new TimeoutChecker().start();
    }

    /**
     * All clicks go to onClick. Note that deliverFinishText and confirmButton are matched there by
     * their layout ids.
     */
    private void bindClickListeners() {
        binding.llSmall.setOnClickListener(this);
        binding.llMid.setOnClickListener(this);
        binding.llBig.setOnClickListener(this);
        binding.llSuperBig.setOnClickListener(this);

        binding.openBoxInputScanImg.setOnClickListener(this);
        binding.openBoxInputListen.setOnClickListener(this);
        binding.openBoxInputEnter.setOnClickListener(this);
        binding.openBoxCancel.setOnClickListener(this);
        binding.deliverFinishText.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.openBoxInputScan.setOnClickListener(this);
    }

    //恢复所有格口类型的未选中样式
    private void resetBoxSizeViews() {
        binding.llSmall.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llMid.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.tvSmallNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvMidNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvBigNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvSuperBig.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvSmall.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvMid.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvBig.setTextColor(getResources().getColor(R.color.primarytext));
        binding.packageBigSuperText.setTextColor(getResources().getColor(R.color.primarytext));
        binding.lineSmall.setBackground(getResources().getDrawable(R.color.colorAccent));
        binding.lineMid.setBackground(getResources().getDrawable(R.color.mid));
        binding.lineSuperBig.setBackground(getResources().getDrawable(R.color.super_big));
        binding.lineBig.setBackground(getResources().getDrawable(R.color.big));
    }

    //选中格口类型：1 小，2 中，3 大，4 超大
    private void selectBoxSize(int viewId) {
        resetBoxSizeViews();
        switch (viewId) {
            case R.id.ll_big:
                boxSize = 3;
                binding.llBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvBigNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvBig.setTextColor(getResources().getColor(R.color.white));
                binding.lineBig.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_mid:
                boxSize = 2;
                binding.llMid.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvMidNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvMid.setTextColor(getResources().getColor(R.color.white));
                binding.lineMid.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_small:
                boxSize = 1;
                binding.llSmall.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvSmallNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvSmall.setTextColor(getResources().getColor(R.color.white));
                binding.lineSmall.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_super_big:
                boxSize = 4;
                binding.llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvSuperBig.setTextColor(getResources().getColor(R.color.white));
                binding.packageBigSuperText.setTextColor(getResources().getColor(R.color.white));
                binding.lineSuperBig.setBackground(getResources().getDrawable(R.color.white));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; this switch only matches the ids bound in
        // bindClickListeners.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.ll_small:
            case R.id.ll_mid:
            case R.id.ll_big:
            case R.id.ll_super_big:
                selectBoxSize(v.getId());
                break;
            //扫码获取
            case R.id.open_box_input_scan_img:
                startCameraScan();
                break;
            //语音获取
            case R.id.open_box_input_listen:
                // Voice recognition writes its result into the phone field, which can then
                // auto-submit through the TextWatcher.
                VoiceInput.getInstance().start(this, new VoiceInput.ResultCallback() {
                    @Override
                    public void onResult(String s) {
                        binding.openBoxInputPhone.setText(s);
                    }

                    @Override
                    public void onError2(String s) {
                        ToastUtils.showToastIfNotNull(context, s);
                    }
                });
                break;
            //扫码获取
            case R.id.open_box_input_scan:
                startScan();
                break;
            case R.id.open_box_input_enter: {
                long currentTime = System.currentTimeMillis();

                // Rejects clicks under 1500 ms apart without updating lastClickTime. Example:
                // after an accepted click at 10000, a click at 11200 is dropped, and one at 11600
                // (1600 ms later) is accepted.
                if (currentTime - lastClickTime < 1500) {
                    android.util.Log.e("投柜", "操作太快，稍后再点击");
                    return;
                }
                lastClickTime = currentTime;

                String orderNo = binding.openBoxInputNo.getText().toString().trim();
                String phone = binding.openBoxInputPhone.getText().toString().trim();
                // Nothing is stored or sent unless every check passes, so expressNo and
                // receiverMobile always hold the last validated pair.
                if (!validateInput(orderNo, phone)) {
                    return;
                }
                this.expressNo = orderNo;
                this.receiverMobile = phone;
                // A manual or valid submit re-enables auto-submit after showBoxSuccess has turned
                // it off.
                suppressAutoSubmit = false;

                BoxIO request = new BoxIO(deviceSn, sessionId, accountMobile, orderNo, expressId, phone, boxSize);

                String token = SpUtils.getString(context, "token", "");
                RequestOuterClass.Request req = RequestUtils.buildSignedRequest(
                        "AppStorage", "InputOrder", sessionId, token, new Gson().toJson(request));
                sendRequest(req, "3");
                ToastUtils.showSingleToast(context, "开箱中...");
                break;
            }

            case R.id.open_box_cancel:
                BoxCO clearOrder = new BoxCO(sessionId, deviceSn, accountMobile, expressNo);
                String token1 = SpUtils.getString(context, "token", "");
                // The button text, set by showBoxDetail or showBoxIoResponse, chooses the request.
                // Status 1 shows 重选格口 and sends ReSelectBox; status 0 shows 取消投柜 and sends
                // ClearOrder. Any other text sends nothing.
                String btnText = binding.openBoxCancel.getText().toString().trim();

                if ("重选格口".equals(btnText)) {
                    RequestOuterClass.Request reselectBox = RequestUtils.buildSignedRequest(
                            "AppStorage", "ReSelectBox", sessionId, token1, new Gson().toJson(clearOrder));
                    sendRequest(reselectBox, "3");
                } else if ("取消投柜".equals(btnText)) {
                    RequestOuterClass.Request cancelOrder = RequestUtils.buildSignedRequest(
                            "AppStorage", "ClearOrder", sessionId, token1, new Gson().toJson(clearOrder));
                    sendRequest(cancelOrder, "3");
                }
                break;
            // Confirms the delivery for the current expressNo.
            case R.id.bt_confirm_filish:
                createOrder();
                break;
            // Asks the courier to end the session; the exit dialog sends ExitStorage.
            case R.id.fragment_deliver_open_finish:
                showExitDialog();
                break;
        }
    }


    @Override
    public void showBoxSlots(int smallNum, int midNum, int largeNum, int countErrorTip) {
        runOnUiThread(() -> {
            showBoxEmpty();
            Log.e("8888", "---ddddddd----" + smallNum + "---" + midNum + "-----" + largeNum);
            // Pending parcels block the session. The dialog has no close or cancel button, and its
            // only action sends ExitStorage with exitAllowed already set.
            if (countErrorTip > 0) {
                if (confirmDialog != null && !confirmDialog.isShowing()) {
                    confirmDialog.show();
                    confirmDialog.setTitleText("待处理包裹提醒");
                    confirmDialog.setContentText("您有" + countErrorTip + "个待处理包裹，请先登录到智能柜进行处理");
                    confirmDialog.setCloseVisible(false);
                    confirmDialog.setCancelVisible(false);
                    confirmDialog.setEnterText("退出投柜功能");
                    confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
                        @Override
                        public void onConfirm() {
                            exitAllowed = true;
                            confirmDialog.dismiss();
                            String token = SpUtils.getString(context, "token", "");
                            BoxES request = new BoxES(sessionId, deviceSn, accountMobile);
                            RequestOuterClass.Request exitStorage = RequestUtils.buildSignedRequest(
                                    "AppStorage", "ExitStorage", sessionId, token, new Gson().toJson(request));
                            sendRequest(exitStorage, "3");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
            // Stored for validateInput. No extra-large count is received, so size 4 is never
            // checked against a count.
            smallSlotCount = smallNum;
            midSlotCount = midNum;
            bigSlotCount = largeNum;
            binding.tvSmallNumber.setText(smallNum + "");
            binding.tvMidNumber.setText(midNum + "");
            binding.tvBigNumber.setText(largeNum + "");
        });
    }


    @Override
    public void resetBoxView() {
        connecting = true;
        requestDeviceInfo();
    }

    @Override
    protected RequestOuterClass.Request createHeartbeat() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            exitAllowed = true;
            ToastUtils.showSingleToast(context, "登录状态异常，请重新登录");
            this.finish();
            return null;
        }
        this.accountMobile = userInfo.getAccountMobile();
        if (StringUtils.isEmpty(accountMobile)) {
            exitAllowed = true;
            ToastUtils.showSingleToast(context, "账号异常，请重新扫描");
            this.finish();
            return null;
        }
        // The first eight characters of the stored account serve as both key and IV to
        // DES-CBC-decrypt the stored password. The plain result is then DES-ECB-encrypted under
        // the same key to form signKey.
        String tempKey = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "")
                .substring(0, 8);
        String unencoded = DesCbcCrypto.decrypt(tempKey, tempKey, userInfo.getPassword());
        this.signKey = DesEcbCrypto.encryptToString(tempKey, unencoded);
        this.sessionId = RequestUtils.deviceId(context);

        BoxCN request = new BoxCN(sessionId, deviceSn, accountMobile, signKey);
        // Arms the timeout: TimeoutChecker measures from here until the InitConnect reply clears
        // lastSendTime.
        lastSendTime = System.currentTimeMillis();
        lastMethod = "InitConnect";
        Log.e("--------", "初始化连接");
        // 投柜 — InitConnect
        return RequestUtils.buildBoxRequest("AppStorage", "InitConnect", request, new Gson().toJson(request));
    }


    /** 请求智能柜设备信息，发送成功返回true */
    private boolean requestDeviceInfo() {
        Log.e("000000", "-----" + deviceSn);
        if (StringUtils.isEmpty(deviceSn)) {
            ToastUtils.showSingleToast(context, "未扫描到有效的设备信息，请重新扫描");
            return false;
        }
        BoxTG request = new BoxTG(accountMobile, sessionId, deviceSn, signKey);
        // 投柜 — GetDevInfos
        String token = SpUtils.getString(context, "token", "");
        if (StringUtils.isNotEmpty(token)) {
            RequestOuterClass.Request getDevInfos = RequestUtils.buildSignedRequest(
                    "AppStorage", "GetDevInfos", sessionId, token, new Gson().toJson(request));
            if (getDevInfos != null) {
                sendRequest(getDevInfos, "3");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void handleMessage(RequestOuterClass.Request request, String jsonMsg) {

        String domain = request.getDomain();
        String method = request.getMethod();
        String content = request.getContent();
        Log.e("---8888----", "method-------" + method + "domain--------" + domain + "content----" + content);
        if ("InitConnect".equals(method) && "InitConnect".equals(lastMethod)) {
            lastSendTime = 0;

            String message = request.getContent();
            getPresenter().saveIntro(message, domain);
        }

        if ("GetDevInfos".equals(method) && "GetDevInfos".equals(lastMethod)) {
            lastSendTime = 0;
            //获取格口所有信息
            getPresenter().saveAvatarUrl(request.getContent(), domain);
        }
        if ("InputOrder".equals(method) && lastMethod.equals("InputOrder")) {
            lastSendTime = 0;
            //开箱
            getPresenter().saveBirthday(request.getContent(), domain);
        }
        if ("ClearOrder".equals(method) && lastMethod.equals("ClearOrder")) {
            lastSendTime = 0;
            //取消投柜
            getPresenter().saveRemark(request.getContent(), domain);
        }
        if ("ReSelectBox".equals(method) && lastMethod.equals("ReSelectBox")) {
            lastSendTime = 0;
            //重选格口
            getPresenter().saveNickname(request.getContent(), domain);
        }
        if ("CreateOrder".equals(method) && lastMethod.equals("CreateOrder")) {
            lastSendTime = 0;
            //确认投件
            getPresenter().savePhone(request.getContent(), domain);
        }
        if ("ExitStorage".equals(method) && lastMethod.equals("ExitStorage")) {
            lastSendTime = 0;
            //退出投柜
            getPresenter().saveAddress(request.getContent(), domain);
        }
        // Heartbeat replies are only parsed and logged; a parse failure is printed and otherwise
        // ignored.
        if ("AppHeart".equals(method) && lastMethod.equals("AppHeart")) {
            lastSendTime = 0;
            //心跳事件
            try {
                JSONObject jsonObject = new JSONObject(request.getContent());
                Log.e("---8888----", "---AppHeart---" + jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showBoxDetail(final BoxIOResponse boxIOResponse) {
        runOnUiThread(() -> {

            binding.llDeliverMain.setVisibility(View.GONE);
            binding.llDeliverOpenWaiting.setVisibility(View.VISIBLE);
            binding.openBoxOutputCompany.setText("快递公司：" + expressName);
            binding.openBoxOutputNumber.setText("快递单号：" + expressNo);
            binding.openBoxOutputPhone.setText(receiverMobile);
            if (boxIOResponse.getBoxStatus() == 0) {
                //订单重新录入后的提示
                if (reinputFlag == 1) {
                    ToastUtils.showSingleToast(context, "订单已重新录入，请关闭箱门");
                    reinputFlag = 0;
                }

                binding.openBoxCancel.setText("取消投柜");
                binding.openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
                binding.openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
                binding.tvGekouNumber.setText(boxIOResponse.getDeskNo() + "副柜" + boxIOResponse.getDeskBoxNo() + "格口");
                binding.confirmButton.setVisibility(View.VISIBLE);
            } else if (boxIOResponse.getBoxStatus() == 1) {

                binding.openBoxCancel.setTextColor(getResources().getColor(R.color.white));
                binding.openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
                binding.openBoxCancel.setText("重选格口");
                binding.tvGekouNumber.setText("格口故障");
                binding.confirmButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onMessage(String message) {
        binding.openBoxInputNo.requestFocus();
        binding.openBoxInputNo.setText(message);
        binding.openBoxInputPhone.requestFocus();
        suppressAutoSubmit = false;
    }


    /**
     * Shown for a 403 on CreateOrder. Confirming retries CreateOrder, and cancelling sends
     * ClearOrder for the same expressNo.
     */
    private void showClearOrderDialog() {
        if (this.confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitleText("投递确认");
            confirmDialog.setContentText("当前格口未关闭，请确认关闭格口！");
            confirmDialog.setCancelText("取消投递");
            confirmDialog.setEnterText("已完成");
            confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    createOrder();
                }

                @Override
                public void onCancel() {
                    BoxCO clearOrder = new BoxCO(sessionId, deviceSn, accountMobile, expressNo);
                    String token1 = SpUtils.getString(context, "token", "");
                    RequestOuterClass.Request cancelOrder = RequestUtils.buildSignedRequest(
                            "AppStorage", "ClearOrder", sessionId, token1, new Gson().toJson(clearOrder));
                    sendRequest(cancelOrder, "3");
                }
            });
        }
    }

    @Override
    public void showBoxIoResponse(BoxIOResponse boxIOResponse) {
        runOnUiThread(() -> {
            if (boxIOResponse.getBoxStatus() == 0) {
                binding.openBoxCancel.setText("取消投柜");
                binding.openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
                binding.openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
                binding.tvGekouNumber.setText(boxIOResponse.getDeskNo() + "副柜" + boxIOResponse.getDeskBoxNo() + "格口");
                binding.confirmButton.setVisibility(View.VISIBLE);
            } else if (boxIOResponse.getBoxStatus() == 1) {
                binding.openBoxCancel.setTextColor(getResources().getColor(R.color.white));
                binding.openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
                binding.openBoxCancel.setText("重选格口");
                binding.tvGekouNumber.setText("格口故障");
                binding.confirmButton.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Creates the loading dialog lazily and shows it only if it is not already visible, so
     * repeated calls do not stack dialogs.
     */
    public void showConnectingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setLoadingText("智能柜连接中");
        }
    }

    @Override
    public void showBoxLoading() {
        runOnUiThread(() -> {
            deliveredCount++;
            ToastUtils.showSingleToast(context, "包裹投递成功");
            binding.llDeliverOpenWaiting.setVisibility(View.GONE);
            binding.llDeliverMain.setVisibility(View.VISIBLE);

            binding.openBoxInputNo.setText("");
            binding.openBoxInputPhone.setText("");
            getPresenter().clearDraft();
            requestDeviceInfo();

        });
    }

    @Override
    public void hideBoxLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        if (exitAllowed) {
            super.finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Shows the delivered count. Confirming sets exitAllowed and sends ExitStorage but does not
     * call finish here. Cancelling leaves the session running.
     */
    private void showExitDialog() {
        if (this.confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitleText("包裹投递结束");
            confirmDialog.setContentText("此次包裹共投递" + deliveredCount + "件");
            confirmDialog.setCloseVisible(false);
            confirmDialog.setEnterText("确认");
            confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    exitAllowed = true;
                    confirmDialog.dismiss();
                    String token = SpUtils.getString(context, "token", "");
                    BoxES request = new BoxES(sessionId, deviceSn, accountMobile);
                    RequestOuterClass.Request exitStorage = RequestUtils.buildSignedRequest(
                            "AppStorage", "ExitStorage", sessionId, token, new Gson().toJson(request));
                    sendRequest(exitStorage, "3");
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }


    @Override
    public void showBoxEmpty() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. The
     * express number must be 8 to 30 characters inclusive, so 7 or 31 characters fail. The phone
     * must be a valid mobile, the company configured, the chosen size must have a free slot, and
     * the ban is checked last.
     */
    private boolean validateInput(String no, String tel) {
        if (StringUtils.isEmpty(no)) {
            ToastUtils.showSingleToast(context, "请输入快递单号");
            return false;
        }
        if (no.length() < 8 || no.length() > 30) {
            ToastUtils.showSingleToast(context, "快递单号必须大于等于8位");
            return false;
        }

        if (StringUtils.isEmpty(tel)) {
            ToastUtils.showSingleToast(context, "请输入手机号");
            return false;
        }
        if (!StringUtils.isMobile(tel)) {
            ToastUtils.showSingleToast(context, "请输入正确的手机号");
            return false;
        }

        if (expressId == 0 || expressId == -1) {
            ToastUtils.showSingleToast(context, "请配置快递公司");
            return false;
        }
        // Counts come from the latest showBoxSlots. Size 4 has no count and always passes this
        // step.
        if (boxSize == 1 && smallSlotCount == 0) {
            ToastUtils.showSingleToast(context, "无可用小隔口");
            return false;

        } else if (boxSize == 2 && midSlotCount == 0) {
            ToastUtils.showSingleToast(context, "无可用中隔口");
            return false;

        } else if (boxSize == 3 && bigSlotCount == 0) {
            ToastUtils.showSingleToast(context, "无可用大隔口");
            return false;
        }

        if (isBanned) {
            if (StringUtils.isNotEmpty(banReason)) {
                ToastUtils.showSingleToast(context, banReason);
            } else {
                ToastUtils.showSingleToast(context, "该运单禁止投递");
            }
            return false;
        }
        return true;
    }

    /**
     * Sends CreateOrder with the same body type as ClearOrder; only the method name differs.
     */
    private void createOrder() {
        BoxCO clearOrder = new BoxCO(sessionId, deviceSn, accountMobile, expressNo);
        String token1 = SpUtils.getString(context, "token", "");
        RequestOuterClass.Request createOrder = RequestUtils.buildSignedRequest(
                "AppStorage", "CreateOrder", sessionId, token1, new Gson().toJson(clearOrder));
        sendRequest(createOrder, "3");
    }

    @Override
    public void showExpressAndPhone(ExpressAndPhoneBean expressAndPhone) {
        runOnUiThread(() -> {
            isBanned = false;
            if (!expressAndPhone.getExpressNo().equals(binding.openBoxInputNo.getText().toString().trim())) {
                return;
            }
            if (expressAndPhone != null && StringUtils.isNotEmpty(expressAndPhone.getReceiverMobile())) {
                if (!binding.openBoxInputPhone.getText().toString().trim().equals(expressAndPhone.getReceiverMobile())) {
                    binding.openBoxInputPhone.setText(expressAndPhone.getReceiverMobile());
                    binding.openBoxInputPhone.setSelection(expressAndPhone.getReceiverMobile().length());
                }
            }
        });
    }

    /**
     * 1 after a 402 retry resends InputOrder. It is cleared when an opened slot is shown or a
     * timeout occurs.
     */
    int reinputFlag = 0;

    @Override
    public void showBoxOpenResult(int code, String count, String methodName, String type) {
        runOnUiThread(() -> {
            handleSocketError(code, count, methodName, type);
        });

    }

    /**
     * Handles a failed reply or timeout. type SmartStorage uses locker codes 400 to 405; any other
     * type uses codes 10 and 30. Apart from 403 on CreateOrder, one tip dialog is shown at a time,
     * and errors arriving while it is visible or the page is finishing are dropped. Its confirm
     * action, set only after the dialog has been shown, decides the follow-up for that code.
     */
    private void handleSocketError(int code, String count, String methodName, String type) {
        Log.e("BOX", code + "------------>" + count + "-------->" + methodName + "------>");

        if ("SmartStorage".equals(type)) {
            // An unconfirmed delivery is handled by the clear-order prompt rather than the tip
            // dialog, and skips the null and visibility checks.
            if (code == 403 && "CreateOrder".equals(methodName)) {
                showClearOrderDialog();
                return;
            }
            if (context == null) {
                return;
            }
            if (tipDialog == null || tipDialog.isShowing() || isFinishing()) {
                return;
            }

            EventTracker.getInstance().record(16);
            tipDialog.show();
            tipDialog.setTitleText("温馨提示");
            tipDialog.setConfirmText("确定");
            switch (code) {
                case 400: {
                    // A JSON parse failure reported by the presenter is replaced with a fixed
                    // device-error message; other 400 texts are shown as received.
                    if (count.equals("json解析异常")) {
                        tipDialog.setContent("设备异常，请重试");
                    } else {
                        tipDialog.setContent(count);
                    }
                    switch (methodName) {
                        case "GetDevInfos": {
                            showBoxEmpty();
                            break;
                        }
                    }
                    break;
                }
                case 404: {
                    tipDialog.setContent("智能柜被占用，请重新扫码操作");
                    break;
                }
                case 401: {
                    showBoxEmpty();
                    tipDialog.setContent("请求超时，请重新连接");
                    break;
                }
                case 405: {
                    tipDialog.setContent("当前类型无可用格口，请重选格口类型");
                    break;
                }
                case 402: {
                    tipDialog.setContent("订单不存在，点击确认重新投递");
                    break;
                }
                default: {
                    tipDialog.setContent(count);
                    showBoxEmpty();
                    break;
                }
            }
        } else {
            if (context == null) {
                return;
            }
            if (tipDialog == null || tipDialog.isShowing() || isFinishing()) {
                return;
            }
            tipDialog.show();

            EventTracker.getInstance().record(16);

            tipDialog.setTitleText("温馨提示");
            tipDialog.setConfirmText("确定");
            // Code 30 gets a fixed not-connected message. Code 10 and all others show the text
            // passed in.
            if (code == 30) {
                tipDialog.setContent("智能柜未连接，请重新扫码操作");
            } else if (code == 10) {
                tipDialog.setContent(count);
            } else {
                tipDialog.setContent(count);
            }
        }

        // Replaces any previous confirm listener, so the follow-up always matches the error
        // currently shown.
        tipDialog.setOnConfirmListener(() -> {
            if ("SmartStorage".equals(type)) {
                switch (code) {
                    case 400:
                        switch (methodName) {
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
                    // The locker is occupied: sends ExitStorage, then closes immediately with
                    // exitAllowed set, without waiting for the reply.
                    case 404:
                        // 退出投柜并关闭页面
                        String token = SpUtils.getString(context, "token", "");
                        BoxES exitStorage = new BoxES(sessionId, deviceSn, accountMobile);
                        RequestOuterClass.Request req = RequestUtils.buildSignedRequest(
                                "AppStorage", "ExitStorage", sessionId, token, new Gson().toJson(exitStorage));
                        sendRequest(req, "3");
                        exitAllowed = true;
                        CourierSocketDeliverActivity.this.finish();
                        break;
                    // Retries by asking for device info. The connecting dialog returns only if
                    // that request was actually sent and the failed call was GetDevInfos.
                    case 401:
                        // 重新尝试
                        boolean sent = CourierSocketDeliverActivity.this.requestDeviceInfo();
                        if (sent && "GetDevInfos".equals(methodName)) {
                            showConnectingDialog();
                        }
                        break;
                    // No slot of this size: goes back to the input panel and refreshes slot counts
                    // so the courier can pick another size.
                    case 405:
                        //重选格口类型
                        binding.llDeliverMain.setVisibility(View.VISIBLE);
                        binding.llDeliverOpenWaiting.setVisibility(View.GONE);
                        requestDeviceInfo();
                        break;
                    // Order missing: resends InputOrder with the last validated number, phone and
                    // size, unless the company is banned.
                    case 402: {
                        //判断是否允许投递
                        if (isBanned) {
                            if (StringUtils.isNotEmpty(banReason)) {
                                ToastUtils.showSingleToast(context, banReason);
                            } else {
                                ToastUtils.showSingleToast(context, "该运单禁止投递");
                            }
                            return;
                        }
                        String token1 = SpUtils.getString(context, "token", "");
                        BoxIO boxIO = new BoxIO(deviceSn, sessionId, accountMobile, expressNo, expressId, receiverMobile, boxSize);
                        RequestOuterClass.Request inputOrder = RequestUtils.buildSignedRequest(
                                "AppStorage", "InputOrder", sessionId, token1, new Gson().toJson(boxIO));
                        sendRequest(inputOrder, "3");
                        //重新录入订单
                        reinputFlag = 1;
                        break;
                    }
                }
            } else {
                switch (code) {
                    // Codes 10 and 30 end the session by closing the page with exitAllowed set.
                    case 10:
                    case 30:
                        exitAllowed = true;
                        CourierSocketDeliverActivity.this.finish();
                        break;
                }
            }
        });
    }

    @Override
    public void showVerification(VerificationBean result) {
        if (result != null) {
            if (result.getBalanceType() != 1) {
                final String mess = result.getMessageTip();
                showTipDialog(mess);
            }
        }
    }


    /**
     * Single-action prompt whose confirm sets exitAllowed and closes the page. It is skipped if
     * confirmDialog is already showing.
     */
    private void showTipDialog(String message) {
        if (this.confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitleText("温馨提示");
            confirmDialog.setContentText(message);
            confirmDialog.setCloseVisible(false);
            confirmDialog.setCancelVisible(false);
            confirmDialog.setEnterText("确定");
            confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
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


    @Override
    public void showBoxError(int code, String msg) {
        isBanned = false;
    }

    @Override
    protected String getTitleText() {
        return "包裹投柜";
    }

    @Override
    public ProfileEditPresenter createPresenter() {
        return new SmartBoxPresenter2(context);
    }

    @Override
    public Map<String, String> buildBoxParams() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return null;
        }
        Map<String, String> param = AccountHelper.buildStationParams(context);
        param.put("DeviceSn", deviceSn);
        param.put("AccountType", String.valueOf(userInfo.getAccountType()));
        return param;
    }

    @Override
    public void showBoxSuccess() {
        runOnUiThread(() -> {
            suppressAutoSubmit = true;
            binding.llDeliverMain.setVisibility(View.VISIBLE);
            binding.llDeliverOpenWaiting.setVisibility(View.GONE);
            binding.openBoxInputPhone.setText("");
            binding.openBoxInputPhone.requestFocus();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showBoxEmpty();
    }


    /**
     * Requests the camera permission first. Once it is granted, the OCR screen opens with entrance
     * 202 and the locker serial, and its result returns through onActivityResult with result code
     * 400.
     */
    public void startScan() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request("android.permission.CAMERA").subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean kt) {
                if (kt) {
                    Intent intent = new Intent(CourierSocketDeliverActivity.this.context, DeliverBoxOcrActivity.class);
                    intent.putExtra("Entrance", 202);
                    intent.putExtra("deviceSn", deviceSn);
                    startActivityForResult(intent, 400);
                } else {
                    ToastUtils.showSingleToast(context, "权限被禁止");
                }
            }
        });
    }
}
