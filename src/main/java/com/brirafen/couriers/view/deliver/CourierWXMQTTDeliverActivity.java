/*
 * Runs a courier's parcel drop-off at one locker device through an MQTT-backed service. On start
 * it shows a blocking loading dialog, starts MQTTBMGServerService for the device serial, and waits
 * for onConnected. The courier enters a waybill number and recipient phone by typing, barcode
 * scan, OCR or voice, then picks a cell size. submitOpenBox passes the order to the presenter, and
 * onMqttLogin switches to the waiting panel (mode 2) showing the assigned cell. confirmFinish or
 * cancelOpenBox then close that order, and onMqttResult or onMqttNotice return to the input panel.
 * The fields token, mid and orderResult carry the session and current order between callbacks,
 * while skipWatch and ignoreFocus stop the phone field's focus and text listeners from starting a
 * lookup or an automatic submit.
 */
package com.brirafen.couriers.view.deliver;

import com.bigkoo.pickerview.OptionsPickerView;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.bean.DeviceInfoBean;
import com.brirafen.couriers.bean.mqttbean.ServerResultChild;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.binding.ActivityBmgDeliverCourierBinding;
import com.brirafen.couriers.contract.FormView;
import com.brirafen.couriers.contract.MqttView;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.expressscan.DeliverBoxOcrActivity;
import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.net.crypto.DesEcbCrypto;
import com.brirafen.couriers.presenter.CommandPresenter;
import com.brirafen.couriers.request.ServiceRequestParams;
import com.brirafen.couriers.service.impl.MQTTBMGServerService;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.EditTextWatcher;
import com.brirafen.couriers.util.KeyboardUtil;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VoiceInput;
import com.brirafen.couriers.view.base.BaseBarCodeActivity;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The MqttView callbacks below are how connection changes and server replies reach this screen;
 * the base scan activity supplies binding, mContext and the click dispatch that onClick extends.
 */
public class CourierWXMQTTDeliverActivity extends BaseScanActivity<ActivityBmgDeliverCourierBinding, MqttView, FormView<MqttView>> implements MqttView {
    /**
     * Read from the "DeviceSn" extra, sent with every presenter call and handed to the service as
     * "boxSn".
     */
    private String deviceSn;
    private DeviceInfoBean deviceInfo = null;
    /**
     * Free cells per size, seeded from DeviceInfoBean and decremented by consumeBox; size 4 has no
     * counter, so it is never counted or blocked.
     */
    private int smallCount, middleCount, largeCount;
    /**
     * 1 small, 2 middle, 3 large, 4 super large, set by selectBoxSize; starts at 1, so small is
     * used until another tile is tapped.
     */
    private int boxSizeType = 1;

    OptionsPickerView<String> optionsPicker;
    private MessageDialog2 messageDialog;
    private LoadingDialog loadingDialog;
    /**
     * Consecutive onMqttClosed timeouts; every successful server reply resets it to 0.
     */
    private int retryCount = 0;
    private String expressCompanyName = "";
    /**
     * expressNo and receiverPhone are snapshots taken at submit, and cellText is built from the
     * login reply; consumeBox clears all three after a finished drop-off.
     */
    private String expressId, expressNo, receiverPhone, cellText;
    /**
     * token comes from onMqttMessage, requestToken is made once and reused for every login retry,
     * and mid identifies the current order exchange and is cleared when panel 1 is shown.
     */
    private String token, requestToken, mid;
    private UserInfo userInfo;
    /**
     * Non-null only while an order is open; cancelOpenBox and confirmFinish do nothing without it.
     */
    private ServerResultChild orderResult;
    /**
     * 1 shows the input panel, 2 shows the waiting panel; onExpressPhone ignores replies while it
     * is 2.
     */
    private int mode = 1;
    /**
     * skipWatch blocks both the phone auto-submit and the focus lookup until non-mobile text
     * clears it; ignoreFocus blocks only the next focus event, because the focus listener resets
     * it every time.
     */
    private boolean skipWatch = false, ignoreFocus = false;
    private List<String> expressNames = new ArrayList<>();
    private List<CompanyBean> companies = new ArrayList<>();
    private boolean companyMatched = false;
    private VoiceInput.ResultCallback speechListener;
    /**
     * Time of the last accepted enter tap, used for a 1500 ms debounce.
     */
    private Long lastClickTime = 0L;

    @Override
    public void reconnectMqtt() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    @Override
    public void showCompanies(List<CompanyBean> companies) {
        // Both lists are rebuilt together so expressNames.get(i) is always the name of
        // companies.get(i).
        this.companies.clear();
        expressNames.clear();
        this.companies.addAll(companies);
        for (int i = 0; i < this.companies.size(); i++) {
            expressNames.add(this.companies.get(i).getExpressName());
        }
    }

    @Override
    protected ActivityBmgDeliverCourierBinding createContentBinding() {
        return ActivityBmgDeliverCourierBinding.inflate(getLayoutInflater());
    }

    @Override
    public FormView<MqttView> createPresenter() {
        // The presenter gets the activity context.
        return new CommandPresenter(mContext);
    }

    @Override
    public void onConnected() {
        // Guarded because onMqttClosed calls this even when no loading dialog was ever created or
        // shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void disconnect() {
        // Uses the same -2 dialog as exhausted retries, so the user chooses between reconnecting
        // and leaving.
        onMqttError(-2, "连接服务器失败，是否重新连接?");
    }

    @Override
    public void onMqttClosed() {
        // Dismisses the loading dialog first so the error dialog is not hidden behind it.
        onConnected();
        // Example with a token present: closes at retryCount 0, 1 and 2 show the timeout notice
        // and raise the count to 1, 2 and 3; the fourth close, or any close before a token
        // arrived, shows the -2 reconnect dialog.
        if (StringUtils.isEmpty(token) || retryCount >= 3) {
            onMqttError(-2, "连接服务器失败，是否重新连接?");
        } else {
            retryCount++;
            onMqttError(0, "连接超时，请重试");
        }
    }

    @Override
    public void onMqttError(int code, String msg) {
        // Only one dialog at a time: errors arriving while it is showing are dropped, so the first
        // message wins.
        if (messageDialog == null || !messageDialog.isShowing()) {
            // No dialog is shown on an activity that is already finishing.
            if (isFinishing()) return;
            if (messageDialog == null) messageDialog = new MessageDialog2(mContext);
            messageDialog.show();

            messageDialog.setTitleText("温馨提示");
            // Only -2 (exit) and -4 (cancel operation) get a cancel button; all other codes get a
            // single confirm button.
            if (code == -2 || code == -4) {
                messageDialog.setCancelVisible(true);
                if (code == -2) {
                    messageDialog.setCancelText("退出");
                } else if (code == -4) {
                    messageDialog.setCancelText("取消操作");
                }
            } else {
                messageDialog.setCancelVisible(false);
            }
            if (code == -4) {
                messageDialog.setEnterText("强行返回");
            } else {
                messageDialog.setEnterText("确定");
            }
            messageDialog.setContent(msg);
            // The listener is replaced on each call so it acts on this call's code.
            messageDialog.setListener(new MessageDialog2.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    messageDialog.dismiss();
                    // -1 leaves the screen, -2 retries login, and -4 cancels the open order and
                    // returns to the input panel; both flags are set first so the refocused phone
                    // field neither looks up nor auto-submits.
                    if (code == -1) {
                        finish();
                    } else if (code == -2) {
                        resendLogin();
                    } else if (code == -4) {
                        skipWatch = true;
                        ignoreFocus = true;
                        cancelOpenBox();
                        setPanelMode(1);
                    }
                }

                @Override
                public void onCancel() {
                    messageDialog.dismiss();
                    // Only the -2 dialog exits on cancel; for -4, cancel just dismisses and the
                    // order stays open.
                    if (code == -2) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // While the waiting panel is visible, leaving would abandon an open order, so the -4
        // prompt is shown instead of finishing.
        if (binding.llDeliverOpenWaiting != null && binding.llDeliverOpenWaiting.getVisibility() == View.VISIBLE) {
            onMqttError(-4, "点击返回默认取消本次投递订单");
        } else {
            super.finish();
        }
    }

    @Override
    public void onMessage(String msg) {
        // fillInput with focusPhone false moves focus to the phone field after filling the
        // waybill; skipWatch is cleared afterward so the next valid phone entry submits
        // automatically.
        fillInput(msg, null, false);
        skipWatch = false;
    }

    @Override
    public void onMqttLogin(ServerResultParent serverResultParent) {
        // Both cellStatus and orderStatus must equal 1; order status is checked first, so an order
        // error is reported ahead of a device error.
        retryCount = 0;
        // The server's mid replaces the one made at submit, so confirm and cancel send the id the
        // server knows.
        mid = serverResultParent.getCon().getMid();
        orderResult = serverResultParent.getCon().getData();
        if (orderResult.getCellStatus() == 1 && orderResult.getOrderStatus() == 1) {
            // Example: subBoxNo 2 and boxCode 15 give "2副柜15格口".
            cellText = orderResult.getSubBoxNo() + "副柜" + orderResult.getBoxCode() + "格口";
            showOrderInfo();
            setPanelMode(2);
        } else {
            if (orderResult.getOrderStatus() != 1) {
                onMqttError(0, "投柜订单异常");
            } else if (orderResult.getCellStatus() != 1) {
                onMqttError(0, "设备异常");
            } else {
                onMqttError(0, "通讯数据异常");
            }
        }
    }

    @Override
    public void onMqttAck(ServerResultParent serverResultParent) {

    }

    @Override
    public void onMqttMessage(ServerResultParent serverResultParent) {
        // Only stores the session token that later requests send.
        token = serverResultParent.getCon().getData().getToken();
        retryCount = 0;
    }

    @Override
    public void onMqttResult(ServerResultParent serverResultParent) {
        retryCount = 0;
        // On success the counter for the chosen size is decremented before the form is cleared;
        // fillInput("", "", false) empties both fields and focuses the phone field.
        if (serverResultParent.getCon().getData().getCellStatus() == 1 && serverResultParent.getCon().getData().getOrderStatus() == 1) {
            consumeBox();
            // 重置表单-切换/保留面板
            fillInput("", "", false);
            setPanelMode(1);
        } else {
            if (serverResultParent.getCon().getData().getOrderStatus() != 1) {
                onMqttError(0, "确认订单异常");
            } else if (serverResultParent.getCon().getData().getCellStatus() != 1) {
                onMqttError(0, "设备异常");
            } else {
                onMqttError(0, "通讯数据异常");
            }
        }
    }

    @Override
    public void onMqttNotice(ServerResultParent serverResultParent) {
        retryCount = 0;
        // skipWatch is set before the refill so the phone field regaining focus does not start a
        // lookup; the waybill is kept so the courier can retry with it.
        skipWatch = true;
        // 重置表单-切换/保留面板
        fillInput(expressNo, "", false);
        setPanelMode(1);
        // A toast with the server message appears only when either status differs from 1.
        if (serverResultParent.getCon().getData().getCellStatus() == 1 && serverResultParent.getCon().getData().getOrderStatus() == 1) {
        } else {
            ToastUtils.showToastIfNotNull(mContext, serverResultParent.getCon().getMsg());
        }
    }

    @Override
    public void onMqttWarning(int warnType, String msg) {

    }

    private void setPanelMode(int mode) {
        // Returning to panel 1 clears mid, so the next cancel or confirm without a server mid
        // builds a fresh one.
        this.mode = mode;
        if (mode == 1) {
            binding.llDeliverMain.setVisibility(View.VISIBLE);
            binding.llDeliverOpenWaiting.setVisibility(View.GONE);
            mid = null;
        } else {
            // Any open picker is dismissed so it does not cover the waiting panel.
            if (optionsPicker != null && optionsPicker.isShowing()) {
                optionsPicker.dismiss();
            }
            binding.llDeliverMain.setVisibility(View.GONE);
            binding.llDeliverOpenWaiting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // If no DeviceInfoBean extra was passed, deviceInfo stays null and all counters stay 0, so
        // validateInput reports every cell as used up.
        deviceSn = getIntent().getStringExtra("DeviceSn");
        deviceInfo = (DeviceInfoBean) getIntent().getSerializableExtra("DeviceInfoBean");
        userInfo = MyApplication.getInstance().getUserInfo();
        // The logged-in user's company is the default; onExpressPhone may later replace expressId.
        expressCompanyName = userInfo.getExpressName();
        expressId = String.valueOf(userInfo.getExpressId());
    }

    @Override
    protected String getTitleText() {
        return "包裹投柜";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Values come back under result code 400 in the ExpressNo and ReceiverMobile extras; each
        // field is set only when its trimmed text differs, so an unchanged phone number does not
        // fire the text watcher and auto-submit again.
        if (data != null) {
            switch (resultCode) {
                case 400:
                    String expressNo = data.getStringExtra("ExpressNo");
                    String receiverPhone = data.getStringExtra("ReceiverMobile");
                    data.getStringExtra("company");
                    if (!binding.openBoxInputNo.getText().toString().trim().equals(expressNo)) {
                        binding.openBoxInputNo.setText(expressNo);
                    }
                    if (!binding.openBoxInputPhone.getText().toString().trim().equals(receiverPhone)) {
                        binding.openBoxInputPhone.setText(receiverPhone);
                    }
                    break;
                default:
            }
        }
    }

    @Override
    public void onExpressPhone(ExpressAndPhoneBean fuzzyPhone) {
        // Stale lookups are ignored: a reply counts only if its waybill still matches the field,
        // and never while the waiting panel is shown.
        if (fuzzyPhone == null || !fuzzyPhone.getExpressNo().equals(binding.openBoxInputNo.getText().toString().trim())) {
            return;
        }
        if (mode == 2) return;
        if (fuzzyPhone.getExpressCompanyIds() == null || fuzzyPhone.getExpressCompanyIds().size() == 0)
            ;
        else {
            boolean match = false;
            for (int i = 0; i < companies.size(); i++) {
                // Only the first candidate id is compared; a match sets both the company field and
                // expressId.
                if (companies.get(i).getExpressId() == fuzzyPhone.getExpressCompanyIds().get(0)) {
                    binding.openBoxInputCompany.setText(companies.get(i).getExpressName());
                    expressId = String.valueOf(companies.get(i).getExpressId());
                    match = true;
                }
            }
            // With no match, skipWatch is set and the keyboard opened so the courier corrects the
            // entry by hand, and the phone fill below does not auto-submit.
            if (!match) {
                skipWatch = true;
                KeyboardUtil.showKeyboard(mContext);
                companyMatched = false;
            }
        }
        // The phone field is filled only with a non-empty, different number, and the cursor is put
        // at its end; if skipWatch is false, a valid mobile here submits through the text watcher.
        if (StringUtils.isNotEmpty(fuzzyPhone.getReceiverMobile()) && !binding.openBoxInputPhone.getText().toString().trim().equals(fuzzyPhone.getReceiverMobile())) {
            binding.openBoxInputPhone.setText(fuzzyPhone.getReceiverMobile());
            binding.openBoxInputPhone.setSelection(fuzzyPhone.getReceiverMobile().length());
        }
    }

    @Override
    protected void initData() {
        // Listeners and the blocking dialog come before the service starts, and the input watchers
        // are installed last.
        bindClickListeners();
        reconnectMqtt();
        startService(new Intent(mContext, MQTTBMGServerService.class).putExtra("boxSn", deviceSn));
        getPresenter().clearForm();
        getPresenter().showSearchKeyword(deviceSn);
        initInputWatchers();
    }

    private void reportConnection() {
        // Sends the current token with a fresh timestamped id; called only from onDestroy.
        getPresenter().showContactForm(deviceSn, userInfo.getAccountId(), ServiceRequestParams.appendTimestamp(userInfo.getAccountId()), token);
    }

    private void bindClickListeners() {
        binding.llSmall.setOnClickListener(this);
        binding.llMid.setOnClickListener(this);
        binding.llBig.setOnClickListener(this);
        binding.llSuperBig.setOnClickListener(this);
        binding.openBoxInputScanImg.setOnClickListener(this);
        binding.openBoxInputListen.setOnClickListener(this);
        binding.openBoxInputEnter.setOnClickListener(this);
        binding.openBoxCancel.setOnClickListener(this);
        binding.fragmentDeliverOpenFinish.setOnClickListener(this);
        binding.btConfirmFilish.setOnClickListener(this);
        binding.openBoxInputScan.setOnClickListener(this);
        binding.openBoxInputCompany.setOnClickListener(this);
    }

    private void initInputWatchers() {
        // Counters and labels are filled only when device info was passed in.
        if (deviceInfo != null) {
            largeCount = deviceInfo.getLargeNum();
            middleCount = deviceInfo.getMiddleNum();
            smallCount = deviceInfo.getSmallNum();
            refreshBoxCounts();
        }
        //显示快递公司
        binding.openBoxInputCompany.setText(expressCompanyName);
        binding.openBoxInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus starts a lookup with the courier's company id, waybill text and
                // device serial; onExpressPhone checks its answer against that waybill.
                if (hasFocus && !ignoreFocus && !skipWatch) {
                    getPresenter().showStatus(userInfo.getExpressId(), binding.openBoxInputNo.getText().toString().trim(), deviceSn);
                }
                ignoreFocus = false;
            }
        });
        binding.openBoxInputPhone.addTextChangedListener(new EditTextWatcher(binding.openBoxInputPhone) {
            @Override
            public void afterTextChanged(Editable s) {
                // A valid mobile number submits by clicking enter, which still goes through the
                // debounce and validation; any non-mobile text re-arms auto-submit by clearing
                // skipWatch, for example deleting one digit and retyping it.
                if (StringUtils.isMobile(s.toString().trim())) {
                    if (!skipWatch) {
                        hideSoftKeyboard();
                        binding.openBoxInputEnter.callOnClick();
                    }
                } else {
                    skipWatch = false;
                }
            }
        });
        // No methods are overridden, so only the base watcher's behaviour applies to the waybill
        // field.
        binding.openBoxInputNo.addTextChangedListener(new EditTextWatcher(binding.openBoxInputNo) {
        });
    }

    private void startVoiceInput() {
        // The callback is built once and reused; a recognised result goes into the phone field and
        // can auto-submit from there.
        if (speechListener == null) {
            speechListener = new VoiceInput.ResultCallback() {
                @Override
                public void onResult(String result) {
                    binding.openBoxInputPhone.setText(result);
                }

                @Override
                public void onError2(final String error) {
                    ToastUtils.showToastIfNotNull(mContext, error);
                }
            };
        }
        VoiceInput.getInstance().start(this, speechListener);
    }

    private boolean validateInput() {
        // Checks run in order: waybill, phone, free cells, then the presenter's form check, and
        // the first failure stops the rest. The waybill must be 8 to 30 characters, so 7 is
        // rejected and 30 accepted.
        final String expressNo = binding.openBoxInputNo.getText().toString().trim();
        if (StringUtils.isEmpty(expressNo)) {
            ToastUtils.showSingleToast(mContext, "请输入快递单号");
            return false;
        } else if (expressNo.length() < 8 || expressNo.length() > 30) {
            ToastUtils.showSingleToast(mContext, "快递单号必须大于等于8位");
            return false;
        }

        final String phone = binding.openBoxInputPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showSingleToast(mContext, "请输入手机号");
            return false;
        } else if (!StringUtils.isMobile(phone)) {
            ToastUtils.showSingleToast(mContext, "请输入正确的手机号");
            return false;
        }
        // With all three counters at 0 the -2 dialog offers to exit; size 4 has no counter, so it
        // is never blocked here.
        if (smallCount == 0 && middleCount == 0 && largeCount == 0) {
            onMqttError(-2, "格口已使用完，是否退出");
            return false;
        } else if (boxSizeType == 1 && smallCount == 0) {
            ToastUtils.showSingleToast(mContext, "小格口已用完,请重新选择格口");
            return false;
        } else if (boxSizeType == 2 && middleCount == 0) {
            ToastUtils.showSingleToast(mContext, "中格口已用完,请重新选择格口");
            return false;
        } else if (boxSizeType == 3 && largeCount == 0) {
            ToastUtils.showSingleToast(mContext, "大格口已用完,请重新选择格口");
            return false;
        }
        return !getPresenter().isFormValid();
    }

    private void refreshBoxCounts() {
        // Only the three counted sizes show a number.
        binding.tvSmallNumber.setText(String.valueOf(smallCount));
        binding.tvMidNumber.setText(String.valueOf(middleCount));
        binding.tvBigNumber.setText(String.valueOf(largeCount));
    }

    private void resetBoxTabs() {
        // All tabs are reset to the unselected look before one is highlighted; each accent line
        // goes back to its own size color.
        binding.llSmall.setCardBackgroundColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
        binding.llMid.setCardBackgroundColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
        binding.llBig.setCardBackgroundColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
        binding.llSuperBig.setCardBackgroundColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
        binding.tvSmallNumber.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.primarytext));
        binding.tvMidNumber.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.primarytext));
        binding.tvBigNumber.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.primarytext));
        binding.tvSuperBig.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.primarytext));
        binding.tvSmall.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.primarytext));
        binding.tvMid.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.primarytext));
        binding.tvBig.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.primarytext));
        binding.fragmentPackageBigSuper.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.primarytext));
        binding.lineSmall.setBackground(ContextCompat.getDrawable(mContext, com.brirafen.jd.courier.R.color.colorAccent));
        binding.lineMid.setBackground(ContextCompat.getDrawable(mContext, com.brirafen.jd.courier.R.color.mid));
        binding.lineSuperBig.setBackground(ContextCompat.getDrawable(mContext, com.brirafen.jd.courier.R.color.super_big));
        binding.lineBig.setBackground(ContextCompat.getDrawable(mContext, com.brirafen.jd.courier.R.color.big));
    }

    private void fillInput(String expressNo, String phone, boolean focusPhone) {
        // Focus moves to the waybill first and, unless focusPhone is true and the waybill is
        // empty, on to the phone field, which fires the phone focus listener. Example: ("", "",
        // true) leaves focus on the waybill; ("", "", false) moves it to the phone.
        binding.openBoxInputNo.requestFocus();
        binding.openBoxInputNo.setText(expressNo);
        if (StringUtils.isNotEmpty(expressNo) || !focusPhone) {
            binding.openBoxInputPhone.requestFocus();
        }
        binding.openBoxInputPhone.setText(phone);
    }

    private void consumeBox() {
        // The order snapshot is cleared first; only sizes 1 to 3 are decremented, and a tile
        // reaching 0 is disabled, with nothing in this class enabling it again.
        receiverPhone = null;
        expressNo = null;
        cellText = null;
        orderResult = null;
        switch (boxSizeType) {
            case 1:
                smallCount--;
                break;
            case 2:
                middleCount--;
                break;
            case 3:
                largeCount--;
                break;
            case 4:
            default:
        }
        if (smallCount == 0) {
            binding.llSmall.setEnabled(false);
        }
        if (middleCount == 0) {
            binding.llMid.setEnabled(false);
        }
        if (largeCount == 0) {
            binding.llBig.setEnabled(false);
        }
        refreshBoxCounts();
    }

    private void showOrderInfo() {
        // Shows the snapshot taken in submitOpenBox and the cell label; the company text comes
        // from expressCompanyName, which onExpressPhone does not change.
        binding.openBoxOutputCompany.setText("快递公司：" + expressCompanyName);
        binding.openBoxOutputNumber.setText("快递单号：" + expressNo);
        binding.openBoxOutputPhone.setText(receiverPhone);
        binding.tvGekouNumber.setText(cellText);
        binding.btConfirmFilish.setVisibility(View.VISIBLE);
    }

    private void selectBoxSize(int viewId) {
        // An unknown id still clears every tab but leaves boxSizeType unchanged.
        resetBoxTabs();
        switch (viewId) {
            case com.brirafen.jd.courier.R.id.ll_small://小格口
                boxSizeType = 1;
                binding.llSmall.setCardBackgroundColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.tab_bar_blue));
                binding.tvSmallNumber.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
                binding.tvSmall.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
                binding.lineSmall.setBackground(ContextCompat.getDrawable(mContext, com.brirafen.jd.courier.R.color.white));
                break;
            case com.brirafen.jd.courier.R.id.ll_mid://中格口
                boxSizeType = 2;
                binding.llMid.setCardBackgroundColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.tab_bar_blue));
                binding.tvMidNumber.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
                binding.tvMid.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
                binding.lineMid.setBackground(ContextCompat.getDrawable(mContext, com.brirafen.jd.courier.R.color.white));
                break;
            case com.brirafen.jd.courier.R.id.ll_big://大格口
                boxSizeType = 3;
                binding.llBig.setCardBackgroundColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.tab_bar_blue));
                binding.tvBigNumber.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
                binding.tvBig.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
                binding.lineBig.setBackground(ContextCompat.getDrawable(mContext, com.brirafen.jd.courier.R.color.white));
                break;
            case com.brirafen.jd.courier.R.id.ll_super_big://超大格口
                boxSizeType = 4;
                binding.llSuperBig.setCardBackgroundColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.tab_bar_blue));
                binding.tvSuperBig.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
                binding.fragmentPackageBigSuper.setTextColor(ContextCompat.getColor(mContext, com.brirafen.jd.courier.R.color.white));
                binding.lineSuperBig.setBackground(ContextCompat.getDrawable(mContext, com.brirafen.jd.courier.R.color.white));
                break;
            default:
        }
    }

    private void cancelOpenBox() {
        // Without an open order this does nothing; it reuses the server's mid or makes a
        // timestamped one.
        if (orderResult == null) return;
        if (StringUtils.isEmpty(mid)) {
            mid = ServiceRequestParams.appendTimestamp(userInfo.getAccountId());
        }
        getPresenter().showEditForm(deviceSn, userInfo.getAccountId(), expressId
                , expressNo, orderResult.getOrderId(), mid, token);
    }

    private void confirmFinish() {
        // Sends the same order identifiers as cancelOpenBox, through showRegisterForm instead of
        // showEditForm.
        if (orderResult == null) return;
        if (StringUtils.isEmpty(mid)) {
            mid = ServiceRequestParams.appendTimestamp(userInfo.getAccountId());
        }
        getPresenter().showRegisterForm(deviceSn, userInfo.getAccountId(), expressId
                , expressNo, orderResult.getOrderId(), mid, token);

    }

    private void resendLogin() {
        // Made once, so every login retry sends the same request token.
        if (StringUtils.isEmpty(requestToken)) {
            requestToken = ServiceRequestParams.appendTimestamp(userInfo.getAccountId());
        }
        // The first eight characters of the stored account string serve as both DES key and IV to
        // decrypt the saved password, which is then re-encrypted with DES-ECB under the same key
        // before being sent.
        String key = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "").substring(0, 8);
        String password = DesCbcCrypto.decrypt(key, key, userInfo.getPassword());
        password = DesEcbCrypto.encryptToString(key, password);
        getPresenter().showAddressForm(deviceSn, userInfo.getAccountMobile(), password, requestToken);
    }

    private void submitOpenBox() {

        // Snapshots are taken here so showOrderInfo shows what was sent even if the fields change
        // later.
        expressNo = binding.openBoxInputNo.getText().toString().trim();
        receiverPhone = binding.openBoxInputPhone.getText().toString().trim();

        // Every submit gets a fresh mid; onMqttLogin may replace it with the server's.
        mid = ServiceRequestParams.appendTimestamp(userInfo.getAccountId());
        getPresenter().showBindForm(deviceSn, userInfo.getAccountId(), expressId
                , expressNo, receiverPhone, String.valueOf(boxSizeType), mid, token);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The base class handles the click first, then the ids below.
        switch (view.getId()) {
            case com.brirafen.jd.courier.R.id.ll_small:
            case com.brirafen.jd.courier.R.id.ll_mid:
            case com.brirafen.jd.courier.R.id.ll_big:
            case com.brirafen.jd.courier.R.id.ll_super_big:
                selectBoxSize(view.getId());
                break;
            case com.brirafen.jd.courier.R.id.open_box_cancel:
                cancelOpenBox();
                break;
            case com.brirafen.jd.courier.R.id.open_box_input_enter:
                // Example: a tap at 0 ms is accepted, one at 1000 ms is ignored, and one at 1600
                // ms is accepted; the time updates only for accepted taps, so a failed validation
                // still starts the window.
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    Log.e("投柜", "操作太快，稍后再点击");
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (validateInput()) {
                    // skipWatch is cleared before submitting so later phone edits can auto-submit
                    // again.
                    skipWatch = false;
                    submitOpenBox();
                }
                break;
            case com.brirafen.jd.courier.R.id.open_box_input_scan:
                openBoxOcrScan();
                break;
            case com.brirafen.jd.courier.R.id.open_box_input_listen:
                startVoiceInput();
                break;
            case com.brirafen.jd.courier.R.id.open_box_input_scan_img:
                startCameraScan();
                break;
            case com.brirafen.jd.courier.R.id.fragment_deliver_open_finish:
                // Asks for confirmation; the -1 dialog finishes only on confirm.
                onMqttError(-1, "确认退出本次投柜");
                break;
            case com.brirafen.jd.courier.R.id.bt_confirm_filish:
                confirmFinish();
                break;
            default:
        }
    }

    @Override
    protected void startCameraScan() {
        // Opens the barcode scanner with sizeType 1 and request code 100 once camera permission is
        // granted, and shows a toast otherwise.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(mContext,
                                    BaseBarCodeActivity.class);
                            intent.putExtra("sizeType", 1);
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtils.showToastIfNotNull(mContext, "请允许开启摄像头");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void openBoxOcrScan() {
        // Opens the OCR screen with Entrance 202 and the device serial; onActivityResult reads its
        // answer when it returns result code 400.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new BooleanObserver() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(mContext, DeliverBoxOcrActivity.class);
                            intent.putExtra("Entrance", 202);
                            intent.putExtra("deviceSn", deviceSn);
                            startActivityForResult(intent, 400);
                        } else {
                            ToastUtils.showSingleToast(mContext, "权限被禁止");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the service, reports the connection with the current token and hides the
        // presenter's form before the base teardown.
        stopService(new Intent(CourierWXMQTTDeliverActivity.this, MQTTBMGServerService.class));
        reportConnection();
        getPresenter().hideForm();
        super.onDestroy();
    }
}
