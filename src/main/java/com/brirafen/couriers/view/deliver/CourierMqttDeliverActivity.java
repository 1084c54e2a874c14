/*
 * Runs a courier's parcel drop-off session at one smart cabinet, identified by the scanned device
 * serial, and talks to the cabinet through an MQTT service started in initData. Courier input
 * (parcel number, recipient phone, compartment size) is checked locally and handed to the
 * presenter. Its replies come back through the ServerResultView callbacks, which switch between
 * the input panel and the open-compartment waiting panel. The callbacks share state: the token
 * from the login reply, the free-compartment counts from the cabinet info, and the parcel number
 * and phone captured at submit. finish is blocked until finishAllowed is set, so a normal exit
 * goes through a summary dialog.
 */
package com.brirafen.couriers.view.deliver;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.mqttbean.ServerResultChild;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.binding.ActivityDeliverCourierBinding;
import com.brirafen.couriers.contract.OrderCreatePresenter;
import com.brirafen.couriers.contract.ServerResultView;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.expressscan.DeliverBoxOcrActivity;
import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.net.crypto.DesEcbCrypto;
import com.brirafen.couriers.presenter.MqttOrderPresenter;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.socket.RequestUtils;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.EventTracker;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VoiceInput;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.ExpressInfoDialog;
import com.brirafen.couriers.weight.dialog.MessageDialog;
import com.brirafen.couriers.weight.dialog.MessageDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SingleButtonMessageDialog;
import com.brirafen.jd.courier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Map;

/**
 * 使用MQTT长连接的包裹投递Activity。
 */
public class CourierMqttDeliverActivity
        extends BaseScanActivity<ActivityDeliverCourierBinding, ServerResultView, OrderCreatePresenter<ServerResultView>>
        implements ServerResultView {

    /**
     * Read once in initExtraViews and used for the express id, password and mobile.
     * buildServerParams reads its own fresh copy instead.
     */
    private UserInfo userInfo;
    private MessageDialog2 tipDialog;
    private LoadingDialog loadingDialog;
    /**
     * The empty default is replaced in initExtraViews by the "SCAN_RESULT" extra, which is null
     * when the intent lacks it.
     */
    private String deviceSn = "";
    /**
     * validateInput treats 0 and -1 as "no express company configured".
     */
    private int expressId;
    private String expressName;
    private String accountMobile;
    /**
     * Set only by showLoginResult. showServerCode treats an empty token as "never logged in" and
     * offers a reconnect instead of a retry.
     */
    private String token;
    // 设备登录签名
    private String authSign;

    /**
     * Free compartment counts per size, refreshed by showCabinetInfo. validateInput rejects a
     * submission when the count for the selected size is 0. Size 4 has no counter, so a super-big
     * selection is never blocked by a count.
     */
    int usableSmallCount;
    int usableMiddleCount;
    int usableBigCount;

    /**
     * 为true时，手机号输入完整后不再自动提交开箱请求
     */
    private boolean suppressAutoSubmit = false;


    private String expressNo;
    private String receiverPhone;
    /**
     * 1 small, 2 middle, 3 big, 4 super big, as set by selectBoxType. Starts as small.
     */
    private int boxSizeType = 1;

    /**
     * Counts the timeout prompts offered by showServerCode. Once it reaches 3, the reconnect
     * prompt replaces the retry prompt.
     */
    private int retryCount = 0;
    /**
     * Holds the device id from RequestUtils and is passed with every presenter request.
     */
    private String connectionId = "";
    private String extraInfo = "";

    /**
     * Counts successful deliveries in this session. It is shown only in the finish summary dialog.
     */
    private int postedCount = 0;
    /**
     * Gate checked by the overridden finish. Every path that must really close sets it first;
     * otherwise finish shows the summary dialog.
     */
    private boolean finishAllowed = false;

    // 上次点击开箱按钮的时间，用于防止重复点击
    private Long clickTime = 0L;

    /**
     * 输入快递单格式，合法性检测；
     * @param expressNoInput 快递单号
     * @param phoneInput 手机号
     * @return 是否可以提交
     */
    private boolean validateInput(String expressNoInput, String phoneInput) {
        // Checks run in order and stop at the first failure, which shows a toast. The parcel
        // number must be 8 to 30 characters inclusive, so "1234567" (7 characters) fails the
        // length check.
        if (StringUtils.isEmpty(expressNoInput)) {
            ToastUtils.showSingleToast(context, "请输入快递单号");
            return false;
        }
        if (expressNoInput.length() < 8 || expressNoInput.length() > 30) {
            ToastUtils.showSingleToast(context, "快递单号必须大于等于8位");
            return false;
        }
        if (StringUtils.isEmpty(phoneInput)) {
            ToastUtils.showSingleToast(context, "请输入手机号");
            return false;
        }
        if (!StringUtils.isMobile(phoneInput)) {
            ToastUtils.showSingleToast(context, "请输入正确的手机号");
            return false;
        }

        // Example: boxSizeType 2 with usableMiddleCount 0 is rejected here with the "no middle
        // compartment" toast.
        if (expressId == 0 || expressId == -1) {
            ToastUtils.showSingleToast(context, "请配置快递公司");
            return false;
        } else if (boxSizeType == 1 && usableSmallCount == 0) {
            ToastUtils.showSingleToast(context, "无可用小隔口");
            return false;
        } else if (boxSizeType == 2 && usableMiddleCount == 0) {
            ToastUtils.showSingleToast(context, "无可用中隔口");
            return false;
        } else if (boxSizeType == 3 && usableBigCount == 0) {
            ToastUtils.showSingleToast(context, "无可用大隔口");
            return false;
        }

        // Passing every local check is still not enough: the result is whatever the presenter's
        // isValid reports, negated.
        return !getPresenter().isValid();
    }

    @Override
    protected ActivityDeliverCourierBinding createContentBinding() {
        return ActivityDeliverCourierBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "包裹投柜";
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();

        // The serial comes from the scan that opened this screen. It is sent with every request
        // and to the MQTT service.
        deviceSn = getIntent().getStringExtra("SCAN_RESULT");

        userInfo = MyApplication.getInstance().getUserInfo();
        // Without user info no request can be built, so the screen closes. finishAllowed is set
        // first so the overridden finish really closes instead of showing the summary.
        if (userInfo == null) {
            finishAllowed = true;
            ToastUtils.showSingleToast(context, "登录状态异常，请重新登录");
            finish();
            return;
        }
        accountMobile = userInfo.getAccountMobile();
        // 扩展信息暂时为空
        extraInfo = "";

        // An empty account mobile likewise closes the screen and bypasses the summary dialog.
        if (StringUtils.isEmpty(accountMobile)){
            finishAllowed = true;
            ToastUtils.showSingleToast(context, "账号异常，请重新扫描");
            finish();
        }

        // 创建异步连接ID
        this.connectionId = RequestUtils.deviceId(context);

        // 创建异步登录授权签名
        String acc = SpUtils.getString(this.getApplicationContext(), "USER_ACCOUNT", "").substring(0,8);
        // Device login signature: the first 8 characters of the stored "USER_ACCOUNT" serve as
        // both the DES key and the IV to decrypt the stored password. The plain password is then
        // re-encrypted with DES in ECB mode under the same key. requestDeviceLogin repeats this
        // derivation.
        String paw = userInfo.getPassword();
        String raw = DesCbcCrypto.decrypt(acc,acc, paw);
        this.authSign = DesEcbCrypto.encryptToString(acc, raw);

        expressId = userInfo.getExpressId();
        //需要快递公司名去显示
        expressName = userInfo.getExpressName();

        new SingleButtonMessageDialog(context);
        // One confirmDialog is shared by several prompts: pending parcels, the
        // unclosed-compartment check, the finish summary and warnings. Each caller checks
        // isShowing, so while one prompt is open any other request is dropped.
        confirmDialog = new MessageDialog(context);
        lastPackageDialog = new ExpressInfoDialog(context);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Leaving the parcel-number field sends the trimmed number, the user's express id and the
        // device serial to the presenter's applyDiscount.
        binding.openBoxInputNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    getPresenter().applyDiscount(userInfo.getExpressId(), binding.openBoxInputNo.getText().toString().trim(), deviceSn);
                }
            }
        });

        binding.openBoxInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The character just before the cursor is the one typed. It is recorded only for
                // single-character insertions (count == 1). Example: typing 5 after "13" puts the
                // cursor at 3, so index 2 yields '5'.
                int index = binding.openBoxInputPhone.getSelectionStart() - 1;
                if (index >= 0) {
                    String c = String.valueOf(s.charAt(index));
                    if (count == 1) {
                        EventTracker.getInstance().recordDigit(Integer.parseInt(c));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the field holds a complete mobile number, submission is triggered by
                // simulating a click on the enter button, which also applies the 1500 ms debounce.
                // suppressAutoSubmit, set by showDeliverReset, stops this until a submit or
                // onMessage clears it.
                if (StringUtils.isMobile(s.toString().trim())) {
                    // 避免手动修改输入框，也会触发自动提交的问题；
                    if (!suppressAutoSubmit){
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

        // expressName was loaded from userInfo in initExtraViews, which runs before this.
        binding.openBoxInputCompany.setText(expressName);

        // 清除订单
        getPresenter().clearOrder();

        ToastUtils.showSingleToast(context, "智能柜连接中,请稍后...");
        // 启动消息服务
        startService(new Intent(context, MQTTServerService.class)
                .putExtra("boxSn", deviceSn));
        getPresenter().selectType(0);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        binding.llSmall.setOnClickListener(this);
        binding.llBig.setOnClickListener(this);
        binding.llMid.setOnClickListener(this);
        binding.llSuperBig.setOnClickListener(this);
        binding.openBoxInputScan.setOnClickListener(this);
        binding.openBoxInputListen.setOnClickListener(this);
        binding.openBoxInputEnter.setOnClickListener(this);
        binding.openBoxCancel.setOnClickListener(this);
        binding.deliverFinishText.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.openBoxInputScanImg.setOnClickListener(this);
    }

    //临时对话框，避免重复创建
    private ExpressInfoDialog lastPackageDialog;
    private MessageDialog confirmDialog;


    @Override
    public void showLoginResult(ServerResultParent serverResultParent) {
        // The token must be stored before the request, because createOrderWithDetails is sent with
        // it. This is the same call requestBoxData makes.
        this.token = serverResultParent.getCon().getData().getToken();
        getPresenter().createOrderWithDetails(deviceSn, connectionId, authSign, accountMobile, token, extraInfo);
    }

    @Override
    public void showBoxStatus(ServerResultParent serverResultParent) {

        // Same display rules as the status part of showOpenBoxResult, but it does not switch
        // panels. The cancel button's text doubles as state: onClick reads it to choose between
        // reselecting and cancelling.
        ServerResultChild child = serverResultParent.getCon().getData();
        if (child == null) {
            showServerFailure(-3, "服务器返回内容为空", serverResultParent.getMet());
            return;
        }
        if (child.getBoxStatus() == 0) {
            binding.openBoxCancel.setText("取消投柜");
            binding.openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
            binding.openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
            binding.tvGekouNumber.setText(child.getDeskNo() + "副柜" + child.getDeskBoxNo() + "格口");
            binding.confirmButton.setVisibility(View.VISIBLE);
        } else if (child.getBoxStatus() == 1) {
            binding.openBoxCancel.setTextColor(getResources().getColor(R.color.white));
            binding.openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
            binding.openBoxCancel.setText("重选格口");
            binding.tvGekouNumber.setText("格口故障");
            binding.confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCabinetInfo(ServerResultParent serverResultParent) {
        // The cabinet reply reopens the input panel and refreshes the per-size counts that
        // validateInput relies on.
        ServerResultChild child = serverResultParent.getCon().getData();
        if (child == null) {
            showServerFailure(-3, "服务器返回内容为空", serverResultParent.getMet());
            return;
        }

        binding.llDeliverMain.setVisibility(View.VISIBLE);
        binding.llDeliverOpenWaiting.setVisibility(View.GONE);
        // 待处理包裹
        int timeOutNum = child.getTimeOutNum();
        // 各类隔口可用数量
        usableSmallCount = child.getUseAbleSmallNum();
        usableMiddleCount = child.getUseAbleMiddleNum();
        usableBigCount = child.getUseAbleBigNum();

        Log.e("8888", "---" + child.getExpressNo() + "---" + child.getOprAccount() + "---"
                + child.getRecvPhone() + "---" + child.getExpressCompany() + "---" + child.getDeskNo());

        // Pending parcels force an exit prompt that has no cancel or close button. Confirming sets
        // finishAllowed and sends createOrder, but does not call finish itself.
        if (timeOutNum > 0) {
            if (confirmDialog != null && !confirmDialog.isShowing()) {
                confirmDialog.show();
                confirmDialog.setTitleText("待处理包裹提醒");
                confirmDialog.setContentText("您有" + timeOutNum + "个待处理包裹，请先登录到智能柜进行处理");
                confirmDialog.setCancelVisible(false);
                confirmDialog.setCloseVisible(false);
                confirmDialog.setEnterText("退出投柜功能");
                confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onConfirm() {
                        finishAllowed = true;
                        confirmDialog.dismiss();
                        getPresenter().createOrder(deviceSn, accountMobile, connectionId, token);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } else {
            // The last-parcel dialog appears only when the parcel belongs to this account and
            // carries a phone, a non-zero company and a desk number. Confirm saves a draft, like
            // the done button; cancel sends updateOrder, like the cancel button.
            String newExpressNo = child.getExpressNo();
            if (StringUtils.isNotEmpty(newExpressNo)) {
                if (!StringUtils.isEmpty(child.getOprAccount()) && child.getOprAccount().equals(accountMobile)) {
                    //判断是否为本账号的未处理快递
                    String receiverPhone = child.getRecvPhone();
                    int expressCompany = child.getExpressCompany();
                    if (StringUtils.isNotEmpty(receiverPhone) && expressCompany != 0 && StringUtils.isNotEmpty(child.getDeskNo())) {
                        //需要有必要的值显示，上个包裹
                        if (lastPackageDialog != null && !lastPackageDialog.isShowing()) {
                            lastPackageDialog.show();
                            lastPackageDialog.setTitleText("上个包裹信息");
                            lastPackageDialog.setCompany(expressName);
                            lastPackageDialog.setExpressNo(newExpressNo);
                            lastPackageDialog.setPhone(receiverPhone);
                            lastPackageDialog.setDeskNo(child.getDeskNo(), child.getDeskBoxNo());
                            lastPackageDialog.setListener(new ExpressInfoDialog.ExpressDialogListener() {
                                @Override
                                public void onConfirm() {
                                    getPresenter().saveDraft(deviceSn, accountMobile, connectionId, newExpressNo, token);
                                }

                                @Override
                                public void onCancel() {
                                    getPresenter().updateOrder(deviceSn, accountMobile, connectionId, newExpressNo, token);
                                }
                            });
                        }
                    }
                }
            }
        }

        //调整显示
        binding.tvSmallNumber.setText("" + usableSmallCount);
        // The counters are rewritten on both branches. No count for super big is shown here.
        binding.tvMidNumber.setText("" + usableMiddleCount);
        binding.tvBigNumber.setText("" + usableBigCount);
    }

    /**
     * When 1, the next normal open-box result shows the re-entered toast and then resets the flag
     * to 0.
     */
    int reenterFlag = 0;

    @Override
    public void showOpenBoxResult(ServerResultParent serverResultParent) {
        // The waiting panel shows the parcel number and phone captured at submit time, not the
        // current field contents.
        ServerResultChild child = serverResultParent.getCon().getData();
        if (child == null) {
            showServerFailure(-3, "服务器返回内容为空", serverResultParent.getMet());
            return;
        }

        //格口大小文字变成快递公司信息，快递单号信息和手机号信息；
        binding.llDeliverMain.setVisibility(View.GONE);
        binding.llDeliverOpenWaiting.setVisibility(View.VISIBLE);
        binding.openBoxOutputCompany.setText("快递公司：" + expressName);
        binding.openBoxOutputNumber.setText("快递单号：" + expressNo);
        binding.openBoxOutputPhone.setText(receiverPhone);
        // getBoxStatus：0正常，1格口故障
        if (child.getBoxStatus() == 0) {
            // 正常
            if (reenterFlag == 1) {
                ToastUtils.showSingleToast(context, "订单已重新录入，请关闭箱门");
                reenterFlag = 0;
            }
            binding.openBoxCancel.setText("取消投柜");
            binding.openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
            binding.openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
            binding.tvGekouNumber.setText(child.getDeskNo() + "副柜" + child.getDeskBoxNo() + "格口");
            binding.confirmButton.setVisibility(View.VISIBLE);
        } else if (child.getBoxStatus() == 1) {
            // 格口故障
            binding.openBoxCancel.setTextColor(getResources().getColor(R.color.white));
            binding.openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
            binding.openBoxCancel.setText("重选格口");
            binding.tvGekouNumber.setText("格口故障");
            binding.confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeliverReset(ServerResultParent serverResultParent) {
        // The flag is set before the phone field is cleared, so a number re-entered after the
        // reset does not auto-submit. Box data is requested again to refresh the counts.
        suppressAutoSubmit = true;
        binding.llDeliverMain.setVisibility(View.VISIBLE);
        binding.llDeliverOpenWaiting.setVisibility(View.GONE);
        binding.openBoxInputPhone.setText("");
        binding.openBoxInputPhone.requestFocus();
        requestBoxData();
    }

    @Override
    public void showDeliverSuccess(ServerResultParent serverResultParent) {
        //统计投递数量
        postedCount += 1;
        ToastUtils.showSingleToast(context, "包裹投递成功");

        // The phone field is emptied, so afterTextChanged sees no valid mobile and does not
        // resubmit. The order is cleared before the box data is refreshed.
        binding.llDeliverOpenWaiting.setVisibility(View.GONE);
        binding.llDeliverMain.setVisibility(View.VISIBLE);
        binding.openBoxInputNo.setText("");
        binding.openBoxInputPhone.setText("");

        getPresenter().clearOrder();

        requestBoxData();
    }

    @Override
    public void showExitResult(ServerResultParent serverResultParent) {
        // This goes through the overridden finish, so it closes only if finishAllowed is set;
        // otherwise the summary appears. The argument is ignored, and showServerCode passes null.
        finish();
    }

    /**
     * 显示异常投柜中的问题（确认关闭格口）
     * @param expressNo 快递单号
     */
    @Override
    public void showServerMessage(String expressNo) {
        // Prompt for a compartment that is still open. "Done" saves a draft and "cancel delivery"
        // sends updateOrder, the same pair as the confirm and cancel buttons.
        if (confirmDialog != null && !confirmDialog.isShowing()) {

            confirmDialog.show();
            confirmDialog.setTitleText("投递确认");
            confirmDialog.setContentText("当前格口未关闭，请确认关闭格口！");
            confirmDialog.setCancelText("取消投递");
            confirmDialog.setEnterText("已完成");
            confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    getPresenter().saveDraft(deviceSn, accountMobile, connectionId, expressNo, token);
                }

                @Override
                public void onCancel() {
                    getPresenter().updateOrder(deviceSn, accountMobile, connectionId, expressNo, token);
                }
            });
        }
    }

    @Override
    public void showServerError(int errCode, String errMsg) {

    }

    @Override
    public void showServerProgress() {
        // Created lazily on first use and made non-cancelable, so it stays up until
        // hideServerProgress.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    @Override
    public void hideServerProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public Map<String, String> buildServerParams() {
        // Returns null when no user is logged in. Otherwise it adds DeviceSn and AccountType to
        // the base station parameters.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) return null;
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("DeviceSn", this.deviceSn);
        params.put("AccountType", String.valueOf(userInfo.getAccountType()));
        return params;
    }

    @Override
    public OrderCreatePresenter<ServerResultView> createPresenter() {
        return new MqttOrderPresenter(context);
    }

    /**
     * errCode 2 goes straight to the exit path. Otherwise, with no token or after three retries,
     * the reconnect prompt (code -2) is shown. If not, a timeout prompt (code 0) carries errCode
     * as its detail. Example: retryCount 0, 1 and 2 give three timeout prompts; the fourth failure
     * gives the reconnect prompt.
     */
    @Override
    public void showServerCode(int errCode) {
        //清除加载进度
        hideServerProgress();
        // 断开连接
        if (errCode == 2) {
            showExitResult(null);
        } else {
            if (StringUtils.isEmpty(token) || retryCount >= 3) {
                showServerFailure(-2, "连接服务器失败，是否重新连接?", "ConnectField");
            } else {
                retryCount++;
                showServerFailure(0, "请求超时，请重试", errCode + "");
            }
        }
    }

    /**
     * The single tipDialog is reused. While it is showing, new failures return early and are
     * dropped. Only code -2 shows an exit button.
     */
    @Override
    public void showServerFailure(int code, String msg, String detail) {
        // 防止短时间内提示框多次弹出；
        if (tipDialog != null && tipDialog.isShowing()) return;
        if (tipDialog == null) {
            tipDialog = new MessageDialog2(context);
        }

        tipDialog.show();
        tipDialog.setTitleText("温馨提示");
        switch (code) {
            case - 2: //连接服务器失败
                tipDialog.setCancelVisible(true);
                tipDialog.setCancelText("退出");
                break;
            default:
                tipDialog.setCancelVisible(false);
                break;
        }
        tipDialog.setEnterText("确定");
        tipDialog.setContent(msg);
        tipDialog.setListener(new MessageDialog2.MessageDialogListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                // Confirm actions depend on the code. Codes not listed here only dismiss the
                // dialog.
                switch (code) {
                    case -2: //连接服务器失败，重新登录设备
                        requestDeviceLogin();
                        break;
                    case 0: //请求超时
                        // For timeouts, the detail is the errCode string from showServerCode, so
                        // only errCode 1 reloads box data.
                        if ("1".equals(detail)) {
                            requestBoxData();
                        }
                        break;
                    case 401:
                        requestBoxData();
                        break;
                    case 20:
                        finishAllowed = true;
                        finish();
                        break;
                    case 402:
                        ToastUtils.showSingleToast(context, "订单不存在");
                        break;
                    case 404:
                        // Sends createOrder and then closes at once, bypassing the summary.
                        getPresenter().createOrder(deviceSn, accountMobile, connectionId, token);
                        finishAllowed = true;
                        finish();
                        break;
                    case 405:
                        binding.llDeliverMain.setVisibility(View.VISIBLE);
                        binding.llDeliverOpenWaiting.setVisibility(View.GONE);
                        requestBoxData();
                        break;
                }
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
                // Only the reconnect prompt's exit button closes the screen; other cancels just
                // dismiss.
                if (code == -2) {
                    finishAllowed = true;
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_small:
            case R.id.ll_mid:
            case R.id.ll_big:
            case R.id.ll_super_big:
                // 隔口的选择
                selectBoxType(v.getId());
                break;
            case R.id.open_box_input_enter://手动提交
                // Debounce of 1500 ms, measured from the last accepted click. Example: clicks at
                // 1000 and 2000 ms are only 1000 ms apart, so the second is ignored. Auto-submit
                // from the phone watcher also passes through here.
                long currentTime = System.currentTimeMillis();
                if (currentTime - clickTime < 1500) {
                    Log.e("投柜", "操作太快，稍后再点击");
                    return;
                }
                clickTime = currentTime;
                String expressNo1 = binding.openBoxInputNo.getText().toString().trim();
                String phone = binding.openBoxInputPhone.getText().toString().trim();
                if (validateInput(expressNo1, phone)) {
                    // These captured values are reused by the open-box display, cancel, reselect
                    // and draft requests, even if the fields change later.
                    this.expressNo = expressNo1;
                    this.receiverPhone = phone;

                    // Clearing the flag re-enables auto-submit after a reset once the courier
                    // submits manually.
                    this.suppressAutoSubmit = false;
                    getPresenter().submitOrder(deviceSn, accountMobile, expressId, connectionId, expressNo, receiverPhone, boxSizeType, token);
                    ToastUtils.showSingleToast(context, "开箱中...");
                }
                break;
            case R.id.open_box_input_listen:
                // A recognised result goes into the phone field. If it is a valid mobile, the text
                // watcher auto-submits it.
                VoiceInput.getInstance().start(this, new VoiceInput.ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        binding.openBoxInputPhone.setText(result);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToastIfNotNull(context, error);
                    }
                });
                break;
            case R.id.open_box_input_scan:
                openBoxScanner();
                break;
            case R.id.open_box_input_scan_img:
                startCameraScan();
                break;
            case R.id.fragment_deliver_open_finish://结束投柜按钮
                showFinishDialog();
                break;
            case R.id.open_box_cancel:
                // The button text is state set by showBoxStatus and showOpenBoxResult. "重选格口"
                // (after a faulty compartment) resends the parcel with the current boxSizeType
                // through printOrder. "取消投柜" sends updateOrder. Any other text does nothing.
                String cancelText = binding.openBoxCancel.getText().toString().trim();
                if ("重选格口".equals(cancelText)) {
                    //重选格口
                    getPresenter().printOrder(deviceSn, accountMobile, expressId, connectionId, expressNo, receiverPhone, boxSizeType, token);
                } else {
                    //取消
                    if ("取消投柜".equals(cancelText)) {
                        getPresenter().updateOrder(deviceSn, accountMobile, connectionId, expressNo, token);
                    }
                }
                break;
            case R.id.bt_confirm_filish://已完成
                // Sends saveDraft for the parcel number captured at the last submit.
                getPresenter().saveDraft(deviceSn, accountMobile, connectionId, expressNo, token);
                break;
        }
    }

    /**
     * 隔口的选择
     *
     * @param id 被点击的柜型视图id
     */
    private void selectBoxType(int id) {
        // All four cards are reset first, so exactly one stays highlighted. An unknown id leaves
        // all of them reset and boxSizeType unchanged.
        resetBoxTypeStyles();
        switch (id) {
            case R.id.ll_small://小柜型
                boxSizeType = 1;
                binding.llSmall.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvSmallNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvSmall.setTextColor(getResources().getColor(R.color.white));
                binding.lineSmall.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_mid://中柜型
                boxSizeType = 2;
                binding.llMid.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvMidNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvMid.setTextColor(getResources().getColor(R.color.white));
                binding.lineMid.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_big://大柜型
                boxSizeType = 3;
                binding.llBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvBigNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvBig.setTextColor(getResources().getColor(R.color.white));
                binding.lineBig.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_super_big://超大柜型
                boxSizeType = 4;
                binding.llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.packageBigSuperText.setTextColor(getResources().getColor(R.color.white));
                binding.tvSuperBig.setTextColor(getResources().getColor(R.color.white));
                binding.lineSuperBig.setBackground(getResources().getDrawable(R.color.white));
                break;
        }
    }

    /**
     * 复原四种柜型背景
     */
    private void resetBoxTypeStyles() {
        binding.llSmall.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llMid.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llBig.setCardBackgroundColor(getResources().getColor(R.color.white));
        binding.llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.white));

        binding.tvSmallNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvMidNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvBigNumber.setTextColor(getResources().getColor(R.color.primarytext));
        binding.packageBigSuperText.setTextColor(getResources().getColor(R.color.primarytext));

        binding.tvSmall.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvMid.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvBig.setTextColor(getResources().getColor(R.color.primarytext));
        binding.tvSuperBig.setTextColor(getResources().getColor(R.color.primarytext));

        // The divider lines go back to their per-size accent colours rather than white.
        binding.lineSmall.setBackground(getResources().getDrawable(R.color.colorAccent));
        binding.lineMid.setBackground(getResources().getDrawable(R.color.mid));
        binding.lineSuperBig.setBackground(getResources().getDrawable(R.color.super_big));
        binding.lineBig.setBackground(getResources().getDrawable(R.color.big));
    }

    private void requestBoxData() {
        // Sends the same request as showLoginResult, using whatever token is currently stored.
        getPresenter().createOrderWithDetails(deviceSn, connectionId, authSign, accountMobile, token, extraInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads only results whose resultCode is 400. The company extra is read but ignored.
        // Fields are set only when they differ, so an unchanged phone does not trigger the
        // watcher's auto-submit again.
        if (resultCode == 400 && data != null) {
            String ExpressNo = data.getStringExtra("ExpressNo");
            String ReceiverMobile = data.getStringExtra("ReceiverMobile");
            data.getStringExtra("company");
            if (!binding.openBoxInputNo.getText().toString().trim().equals(ExpressNo)) {
                binding.openBoxInputNo.setText(ExpressNo);
            }
            if (!binding.openBoxInputPhone.getText().toString().trim().equals(ReceiverMobile)) {
                binding.openBoxInputPhone.setText(ReceiverMobile);
            }
        }
    }

    public void openBoxScanner() {
        // The camera permission must be granted before the OCR screen starts, with entrance 202
        // and the device serial. Its reply comes back to onActivityResult.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    Intent intent = new Intent(context, DeliverBoxOcrActivity.class);
                    intent.putExtra("Entrance", 202);
                    intent.putExtra("deviceSn", deviceSn);
                    startActivityForResult(intent, 400);
                } else {
                    ToastUtils.showSingleToast(context, "权限被禁止");
                }
            }
        });
    }

    /**
     * 验证投递权限
     *
     * @param bean 校验结果
     */
    @Override
    public void showServerVerification(VerificationBean bean) {
        // A null bean is ignored. Any balance type other than 1 shows a warning whose confirm
        // closes the screen.
        if (bean == null) {
            return;
        }
        if (bean.getBalanceType() != 1) {
            showWarningDialog(bean.getMessageTip());
        }
    }

    /**
     * 根据快递单号回填收件人手机号
     *
     * @param bean 单号与手机号
     */
    @Override
    public void showServerExpressPhone(ExpressAndPhoneBean bean) {
        //订单校验
        if (bean == null || !bean.getExpressNo().equals(binding.openBoxInputNo.getText().toString().trim())) {
            // A reply for a parcel number that no longer matches the field is discarded, so a late
            // reply cannot fill in the phone for a different parcel.
            return;
        }
        if (bean != null) {
            if (StringUtils.isNotEmpty(bean.getReceiverMobile())) {
                // The phone is filled only when it differs, and the cursor moves to its end. A
                // valid mobile here can trigger auto-submit.
                if (!binding.openBoxInputPhone.getText().toString().trim().equals(bean.getReceiverMobile())) {
                    binding.openBoxInputPhone.setText(bean.getReceiverMobile());
                    binding.openBoxInputPhone.setSelection(bean.getReceiverMobile().length());
                }
            }
        }
    }

    /**
     * 未允许退出时，先弹出投递结束确认框
     */
    @Override
    public void finish() {
        // Without finishAllowed, back navigation and every plain finish call show the summary
        // instead of closing.
        if (finishAllowed){
            super.finish();
        } else {
            showFinishDialog();
        }
    }

    /**
     * The summary shows postedCount. Confirming sets finishAllowed and sends createOrder, but does
     * not call finish. If confirmDialog is already showing another prompt, nothing appears.
     */
    private void showFinishDialog(){
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitleText("包裹投递结束");
            confirmDialog.setContentText("此次包裹共投递" + postedCount + "件");
            confirmDialog.setCancelVisible(false);
            confirmDialog.setEnterText("确认");
            confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    finishAllowed = true;
                    confirmDialog.dismiss();
                    getPresenter().createOrder(deviceSn, accountMobile, connectionId, token);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 提示框
     *
     * @param wargnMessege 提示内容
     */
    private void showWarningDialog(String wargnMessege) {
        // The warning has no cancel or close button, so its only exit is confirm, which closes the
        // screen.
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setTitleText("温馨提示");
            confirmDialog.setContentText(wargnMessege);
            confirmDialog.setCancelVisible(false);
            confirmDialog.setCloseVisible(false);
            confirmDialog.setEnterText("确定");
            confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    finishAllowed = true;
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onMessage(String message) {
        // The message goes into the parcel field. Moving focus in and then out to the phone field
        // makes the parcel field's focus listener fire applyDiscount. Auto-submit is re-enabled.
        suppressAutoSubmit = false;
        binding.openBoxInputNo.requestFocus();
        binding.openBoxInputNo.setText(message);
        binding.openBoxInputPhone.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Stops the MQTT service started in initData, lets the presenter finish with
        // onOrderLoaded, dismisses the loader and releases voice input.
        super.onDestroy();
        stopService(new Intent(this, MQTTServerService.class));
        getPresenter().onOrderLoaded();
        hideServerProgress();

        VoiceInput.getInstance().release();
    }

    /**
     * Called from the reconnect prompt. It derives the signature the same way as initExtraViews
     * but leaves authSign unchanged, and sends it through validateOrder with a fresh account
     * mobile.
     */
    private void requestDeviceLogin() {
        String acc = SpUtils.getString(this.getApplicationContext(), "USER_ACCOUNT", "").substring(0,8);
        String paw = userInfo.getPassword();
        String raw = DesCbcCrypto.decrypt(acc,acc, paw);
        // 以账号前8位为密钥，重新加密原始密码
        String newAlg = DesEcbCrypto.encryptToString(acc, raw);

        getPresenter().validateOrder(deviceSn, userInfo.getAccountMobile(), newAlg);
    }
}
