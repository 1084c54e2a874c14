/*
 * Runs the courier's parcel-into-cabinet screen for one cabinet, whose serial comes from the
 * launching intent. The courier enters or scans a tracking number and phone, picks a compartment
 * size and presses send. Most steps go through the presenter, which answers through the
 * SendOrderView callbacks below: compartment counts, number lookup, send result, cancel and
 * confirm. Fields such as the blocked flag, the excluded-cell list and the pre-send id carry state
 * between these callbacks. Closing the screen first shows a count of parcels delivered, and only
 * then lets the activity finish.
 */
package com.brirafen.couriers.view.deliver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;
import com.brirafen.couriers.contract.AnnouncementView;
import com.brirafen.couriers.contract.SendOrderView;
import com.brirafen.couriers.presenter.PutBoxPresenter;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.binding.ActivityDeliverCourierBinding;
import com.brirafen.couriers.expressscan.DeliverBoxOcrActivity;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.VoiceInput;
import com.brirafen.couriers.util.CodePageTables;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.EventTracker;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseBarCodeActivity;
import com.brirafen.couriers.view.base.BasePdaScanActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog;
import com.brirafen.couriers.weight.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog;
import com.brirafen.couriers.widget.dialog.SingleButtonMessageDialog;
import com.brirafen.jd.courier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快递员包裹投柜界面（HTTP）
 * 快递员输入或扫描快递单号、手机号，选择箱型大小后开箱投递，结束时显示本次投递的包裹数量。
 * 集成了扫码识别、语音输入、柜格信息获取、发送订单和取消订单等功能。
 */
public class CourierHttpDeliverActivity extends BasePdaScanActivity<ActivityDeliverCourierBinding, SendOrderView, AnnouncementView<SendOrderView>> implements SendOrderView {

    //region 变量
    private String expressName; //当前快递员的快递公司名
    /**
     * Read from the logged-in user in initData; it stays 0 when there is no user, and checkInput
     * then rejects every send.
     */
    private int expressId;  //当前快递员的快递公司Id
    /**
     * Taken from the "SCAN_RESULT" intent extra and sent as SmartBoxSn with every request.
     */
    private String deviceSn; //当前启动的 集中柜Sn 号
    /**
     * Comma-joined list of cells already handed out by send replies, for example "5" after the
     * first reply and "5,9" after the second; it is cleared when a different tracking number is
     * sent.
     */
    private String deskBoxNos;// 因投递问题返回的不可用柜格口

    /**
     * Filled by showGridOut and checked by checkInput before sending; there is no count for the
     * super-large size.
     */
    int smallBoxCount, middleBoxCount, largeBoxCount;//格口数量
    /**
     * Set while the number's lookup is pending for listed companies; showSendOrderExpress and
     * showSendOrderError clear it, and checkInput blocks sending while it is set.
     */
    private boolean expressNoInvalid = false; //单号是否无效
    /**
     * Shown by checkInput instead of the default message when it is non-empty.
     */
    private String forbiddenTip = ""; //错误提示信息
    /**
     * 1 small, 2 middle, 3 large, 4 super-large, as set by selectBoxSize and sent as BoxType.
     */
    private int boxSize = 1; //选择的箱子大小 默认为小箱
    SingleButtonMessageDialog tipDialog;// 错误提示弹窗
    /**
     * Time of the last accepted send click, used for the 1500 ms debounce in onClick.
     */
    private Long lastOpenClickTime = 0L;//开箱点击时间值
    private MessageDialog packageFinishDialog;//包裹投递结束弹窗
    private int packageCount;//结束投递共投递的包裹数量

    /**
     * True after a cancel: the next send then carries ExcludeCellSn, and the phone watcher does
     * not auto-send.
     */
    private boolean excludeDeskBox = false; //是否不包含柜格口 标志位
    /**
     * Compared with the next sent number to decide whether the excluded-cell list still applies.
     */
    private String lastExpressNo;//最近一次提交开箱的快递单号
    private LoadingDialog loadingDialog;
    /**
     * Gate for finish(): while false, finishing only shows the summary dialog.
     */
    private boolean finished = false;
    /**
     * Id from the last send reply, sent back as PreSendOrderId by buildSendOrderQuery.
     */
    private Long preSendOrder;//预投递Id
    /**
     * Only when this is 1 does a normal send reply show the "close the door" toast and reset it to
     * 0.
     */
    int openTipShown = 0;

    //endregion

    //region 初始化及接口

    // 根据输入的内容和选项检查输入是否有效
    private boolean checkInput(String num, String phoneNum) {
        // Returns true when the send must be rejected; checks run in order, and only the first
        // failing one shows its toast.
        if (StringUtils.isEmpty(num)) {
            ToastUtils.showToastIfNotNull(context, "请输入快递单号");
            return true;
        }
        // Accepted length is 8 to 30 characters after trimming; a 7-character number stops here.
        if (num.length() < 8) {
            ToastUtils.showToastIfNotNull(context, "单号输入不能小于8位");
            return true;
        }
        if (num.length() > 30) {
            ToastUtils.showToastIfNotNull(context, "单号输入不能超过30位");
            return true;
        }
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showToastIfNotNull(context, "请输入手机号");
            return true;
        }
        if (!StringUtils.isMobile(phoneNum)) {
            ToastUtils.showToastIfNotNull(context, "请输入正确的手机号");
            return true;
        }
        // Both 0 and -1 count as no company configured.
        if (expressId == 0 || expressId == -1) {
            ToastUtils.showToastIfNotNull(context, "请配置快递公司");
            return true;
        }

        // Each size is refused when its last known count is 0; size 4 has no such check.
        if (boxSize == 1 && smallBoxCount == 0) {
            ToastUtils.showToastIfNotNull(context, "无可用小格口");
            return true;
        }
        if (boxSize == 2 && middleBoxCount == 0) {
            ToastUtils.showToastIfNotNull(context, "无可用中格口");
            return true;
        }
        if (boxSize == 3 && largeBoxCount == 0) {
            ToastUtils.showToastIfNotNull(context, "无可用大格口");
            return true;
        }
        // Raised by the number-focus listener and cleared by the lookup or error reply, so a send
        // pressed before the reply arrives is refused.
        if (expressNoInvalid) {
            if (StringUtils.isNotEmpty(forbiddenTip)) {
                ToastUtils.showToastIfNotNull(context, forbiddenTip);
            } else {
                ToastUtils.showToastIfNotNull(context, "该运单禁止投递");
            }
            return true;
        }
        return false;
    }

    // 绑定点击事件
    private void bindClickListeners() {
        // Every listener is this activity, so all clicks are routed through onClick.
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
        binding.deliverFinishText.setOnClickListener(this);
        binding.deliverFinishText.setOnClickListener(this);
        binding.openBoxInputScan.setOnClickListener(this);
    }

    /**
     * Puts all four size tabs back to the unselected look, so that selectBoxSize can then
     * highlight exactly one.
     */
    private void resetBoxTabColors() {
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
        binding.lineSmall.setBackground(getResources().getDrawable(R.color.colorAccent));
        binding.lineMid.setBackground(getResources().getDrawable(R.color.mid));
        binding.lineSuperBig.setBackground(getResources().getDrawable(R.color.super_big));
        binding.lineBig.setBackground(getResources().getDrawable(R.color.big));
    }

    // 选择箱子大小并更新界面
    private void selectBoxSize(int id) {
        // Resetting first matters; without it, the previously chosen tab would stay highlighted
        // beside the new one.
        resetBoxTabColors();
        switch (id) {
            case R.id.ll_small:
                boxSize = 1;
                binding.llSmall.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvSmallNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvSmall.setTextColor(getResources().getColor(R.color.white));
                binding.lineSmall.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_mid:
                boxSize = 2;
                binding.llMid.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvMidNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvMid.setTextColor(getResources().getColor(R.color.white));
                binding.lineMid.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_big:
                boxSize = 3;
                binding.llBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.tvBigNumber.setTextColor(getResources().getColor(R.color.white));
                binding.tvBig.setTextColor(getResources().getColor(R.color.white));
                binding.lineBig.setBackground(getResources().getDrawable(R.color.white));
                break;
            case R.id.ll_super_big:
                boxSize = 4;
                binding.llSuperBig.setCardBackgroundColor(getResources().getColor(R.color.tab_bar_blue));
                binding.packageBigSuperText.setTextColor(getResources().getColor(R.color.white));
                binding.tvSuperBig.setTextColor(getResources().getColor(R.color.white));
                binding.lineSuperBig.setBackground(getResources().getDrawable(R.color.white));
                break;
        }
    }

    // 显示错误提示窗口
    private void showErrorDialog(int code, String msg, String nextStep) {
        // Does nothing when the dialog is already open or the activity is finishing, so repeated
        // errors do not stack dialogs.
        if (context != null) {
            if (tipDialog != null && !tipDialog.isShowing() && !
                    isFinishing()) {
                EventTracker.getInstance().play(16);
                tipDialog.show();
                tipDialog.setTitleText("温馨提示");
                tipDialog.setConfirmText("确定");
                switch (code) {
                    case 0:
                        tipDialog.setContent(msg);
                        break;
                    case 408:
                        tipDialog.setContent(msg);
                        break;
                    default:
                        tipDialog.setContent(msg);
                        break;
                }
                tipDialog.setOnConfirmListener(new SingleButtonMessageDialog.OnSingleConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Only code 408 acts on confirm, making the same presenter call that the
                        // "重选格口" button makes.
                        if (code == 408) {
                            getPresenter().setAnnouncementRefreshing(true);
                        }
                    }
                });
            }
        }
    }

    // 显示投递结束包裹统计窗口
    private void showPackageFinishDialog() {
        // The dialog is skipped when already showing; finished is set only inside its confirm
        // handler.
        if (packageFinishDialog != null && !packageFinishDialog.isShowing()) {
            packageFinishDialog.show();
            packageFinishDialog.setTitleText("包裹投递结束");
            packageFinishDialog.setContentText("此次包裹共投递" + packageCount + "件");
            packageFinishDialog.setCancelVisible(false);
            packageFinishDialog.setEnterText("确认");
            packageFinishDialog.setCallback(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    // After this, a later finish() call closes the activity instead of reopening
                    // this dialog.
                    finished = true;
                    packageFinishDialog.dismiss();
                    getPresenter().showAnnouncementTitle(deviceSn);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
    //endregion

    //region 代码

    @Override
    public Map<String, String> buildSendOrderParams(boolean isOpened) {
        // Fields are trimmed, so "  123  " is sent as "123".
        String inputNo = binding.openBoxInputNo.getText().toString().trim();
        String inputPhone = binding.openBoxInputPhone.getText().toString().trim();
        Map<String, String> map = AccountHelper.buildBaseParams(context);
        map.put("SmartBoxSn", deviceSn);
        map.put("ExpressNo", inputNo);
        map.put("ExpressCompany", expressId + "");
        map.put("RecvPhone", inputPhone);
        map.put("BoxType", boxSize + "");
        // The excluded cells are added only on a reopen (isOpened) or after a cancel. Otherwise
        // the cabinet may hand out any free cell.
        if (isOpened || excludeDeskBox) {
            map.put("ExcludeCellSn", deskBoxNos);
        }
        return map;
    }

    @Override
    public void showGridOut(GridOutBean2 gridOutBean) {
        // Stores the counts that checkInput uses to block a size with no free cells, and shows
        // them on the tabs.
        smallBoxCount = gridOutBean.getSmallNum();
        middleBoxCount = gridOutBean.getMiddleNum();
        largeBoxCount = gridOutBean.getLargeNum();
        binding.tvSmallNumber.setText(smallBoxCount + "");
        binding.tvMidNumber.setText(middleBoxCount + "");
        binding.tvBigNumber.setText(largeBoxCount + "");
    }

    // 扫描得到快递单号后填入并切换到手机号输入
    @Override
    public void onMessage(String code) {
        // Focusing the number field first and then the phone field makes the number field lose
        // focus, which fires its listener and starts the lookup for the scanned number.
        binding.openBoxInputNo.requestFocus();
        binding.openBoxInputNo.setText(code);
        binding.openBoxInputPhone.requestFocus();
        // A fresh scan starts a new parcel, so cells excluded by an earlier cancel no longer
        // apply.
        excludeDeskBox = false;
    }

    @Override
    protected String getOcrPrefix() {
        // Supplies the number typed so far to the OCR flow.
        return binding.openBoxInputNo.getText().toString().trim();
    }

    public void showRecvPhone(String phone) {
        binding.openBoxInputPhone.setText(phone);
    }

    @Override
    public void showSendOrderExpress(ExpressAndPhoneBean phoneBean) {
        String inputNo = binding.openBoxInputNo.getText().toString().trim();
        // Replies for a number the user has since changed are ignored, so a late answer neither
        // unblocks sending nor overwrites the phone of the current parcel.
        if (!phoneBean.getExpressNo().equals(inputNo)) {
            return;
        }
        // A matching reply unblocks sending.
        expressNoInvalid = false;
        // The phone is overwritten only when the reply has one and it differs; the cursor is then
        // put at its end. A valid mobile set here can trigger the watcher's auto-send.
        if (StringUtils.isNotEmpty(phoneBean.getReceiverMobile()) && !binding.openBoxInputPhone.getText().toString().trim().equals(phoneBean.getReceiverMobile())) {
            binding.openBoxInputPhone.setText(phoneBean.getReceiverMobile());
            binding.openBoxInputPhone.setSelection(phoneBean.getReceiverMobile().length());
        }
    }

    @Override
    public void showSendOrder(SendOrderBean sendOrder) {
        // Kept so that later queries can refer to this pre-send.
        preSendOrder = sendOrder.getPreSendOrder();
        // Appends the assigned cell, so a reopen or retry can exclude every cell tried so far for
        // this number.
        if (StringUtils.isNotEmpty(deskBoxNos)) {
            deskBoxNos = deskBoxNos + "," + sendOrder.getDeskBoxNo();
        } else {
            deskBoxNos = sendOrder.getDeskBoxNo();
        }
        // On success the input panel is hidden and the waiting panel shows company, number and
        // phone.
        if (sendOrder.isSendSuccess()) {
            binding.llDeliverMain.setVisibility(View.GONE);
            binding.llDeliverOpenWaiting.setVisibility(View.VISIBLE);
            binding.openBoxOutputCompany.setText("快递公司：" + expressName);
            binding. openBoxOutputNumber.setText("快递单号：" + sendOrder.getExpressNo());
            binding.openBoxOutputPhone.setText(sendOrder.getRecvPhone());
            // Status 0 shows the assigned cabinet and cell with a confirm button; any other status
            // marks the cell faulty and turns the cancel button into "重选格口".
            if (sendOrder.getBoxStatus() == 0) {
                if (openTipShown == 1) {
                    ToastUtils.showToastIfNotNull(context, "订单已录入，请关闭箱门");
                    openTipShown = 0;
                }
                binding.openBoxCancel.setText("取消投柜");
                binding.openBoxCancel.setTextColor(getResources().getColor(R.color.primarytext));
                binding.openBoxCancel.setBackground(getResources().getDrawable(R.drawable.deliver_open_cancel_bg));
                binding.tvGekouNumber.setText(sendOrder.getDeskNo() + "副柜" + sendOrder.getDeskBoxNo() + "格口");
                binding.confirmButton.setVisibility(View.VISIBLE);
            } else {
                binding.openBoxCancel.setTextColor(getResources().getColor(R.color.white));
                binding.openBoxCancel.setBackground(getResources().getDrawable(R.color.tab_bar_blue));
                binding.openBoxCancel.setText("重选格口");
                binding.tvGekouNumber.setText("格口故障");
                binding.confirmButton.setVisibility(View.GONE);
            }
        } else {
            // A failed send is shown with code 0, so confirming the dialog does nothing further.
            showErrorDialog(0, sendOrder.getSendMsg(), "input");
        }
    }

    @Override
    public void showSendOrderStatus(String code, String msg, int state) {
        // The state is passed as the dialog code, so a 408 state makes the dialog's confirm
        // trigger a refresh.
        showErrorDialog(state, msg, code);
    }

    @Override
    public void showSendOrderError(int code, String msg) {
        // Clears the block so that a failed lookup does not stop the courier from sending.
        expressNoInvalid = false;
    }

    @Override
    public void showSendOrderLoading() {
        // Created once on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void clearSendOrder() {
        // Only dismisses the loading dialog; the input fields are left as they are.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideSendOrderLoading() {
        // Sets the gate first, so this finish() closes the activity without the summary dialog.
        finished = true;
        finish();
    }

    @Override
    protected void hideKeyboard() {
        // getCurrentFocus() may be null; the resulting exception is caught and the keyboard is
        // simply left open.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        try {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCancelResult(CancelBean cancelBean) {
        // Marks the next send to exclude the cells already tried and stops the phone watcher from
        // auto-sending. Clearing the phone makes the courier re-enter it before retrying.
        excludeDeskBox = true;
        binding.llDeliverMain.setVisibility(View.VISIBLE);
        binding.llDeliverOpenWaiting.setVisibility(View.GONE);
        binding.openBoxInputPhone.setText("");
        binding.openBoxInputPhone.requestFocus();
    }

    @Override
    public void finish() {
        // Back presses and other finish() calls first show the delivered-count dialog; the
        // activity closes only after that dialog, or hideSendOrderLoading, has set finished.
        if (finished) {
            super.finish();
        } else {
            showPackageFinishDialog();
        }
    }

    @Override
    public Map<String, String> buildSendOrderQuery() {
        // Before any send reply, preSendOrder is null and the value sent is the text "null".
        Map<String, String> map = AccountHelper.buildBaseParams(context);
        map.put("SmartBoxSn", deviceSn);
        map.put("PreSendOrderId", "" + preSendOrder);
        return map;
    }

// 创建 ActivityDeliverCourierBinding 对象
    @Override
    protected ActivityDeliverCourierBinding createContentBinding() {
        // Inflates the layout that every binding field in this class refers to.
        return ActivityDeliverCourierBinding.inflate(getLayoutInflater());
    }

// 获取标题文本
    @Override
    protected String getTitleText() {
        return "包裹投柜";
    }

// 在活动创建时初始化数据
    @Override
    protected void initData() {
        // Listeners and both dialogs are created here, before any click or error can use them.
        bindClickListeners();
        packageFinishDialog = new MessageDialog(context);
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // With no user, expressName stays null and expressId stays 0.
        if (userInfo != null) {
            expressName = userInfo.getExpressName();
            expressId = userInfo.getExpressId();
        }
        tipDialog = new SingleButtonMessageDialog(context);
        // The same presenter call, with the cabinet serial, runs again after each confirmed parcel
        // in showConfirmResult.
        getPresenter().showAnnouncementError(deviceSn);
        binding.openBoxInputCompany.setText(expressName);
    }

    @Override
    public void showConfirmResult(ConfirmBean confirmBean) {
        // Counts each confirmed parcel for the "此次包裹共投递N件" summary.
        packageCount++;
        ToastUtils.showToastIfNotNull(context, "包裹投递成功");
        binding.llDeliverOpenWaiting. setVisibility(View.GONE);
        binding.llDeliverMain.setVisibility(View.VISIBLE);
        // Clearing both fields returns the screen to input mode for the next parcel.
        binding.openBoxInputNo.setText("");
        binding.openBoxInputPhone.setText("");
        getPresenter().showAnnouncementError(deviceSn);
    }

    // 初始化额外的视图并获取设备序列号
    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        List<View> views = new ArrayList<>();
        ExpressCompanyDialog companyDialog = new ExpressCompanyDialog(context);
        // Read here, so deviceSn stays null if the intent lacks the extra.
        deviceSn = getIntent().getStringExtra("SCAN_RESULT");
    }

    @Override
    public AnnouncementView<SendOrderView> createPresenter() {
        // The presenter that all getPresenter() calls in this class go to.
        return new PutBoxPresenter(context);
    }

    @Override
    protected void initAfterViews() {
        // 自定义 onFocus 更改时的行为
        binding.openBoxInputNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires when the number field loses focus with text in it, whether by tapping the
                // phone field, by a scan in onMessage or by an OCR result.
                if (!hasFocus && !binding. openBoxInputNo.getText().toString().isEmpty()) {
                    // For companies in this table, sending stays blocked until the lookup replies.
                    if (Arrays.asList(CodePageTables.PRIMARY_CODES).contains(expressId)) {
                        expressNoInvalid = true;
                    }
                    // The reply comes back through showSendOrderExpress or showSendOrderError.
                    getPresenter().showAnnouncementItem(expressId, binding. openBoxInputNo.getText().toString().trim(), deviceSn);
                }
            }
        });
        binding. openBoxInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When one character was typed, the character before the cursor is played as a
                // number. For example, typing 7 after "138" gives selection 4, editStart 3, the
                // character '7' and play(7).
                int editStart = binding.openBoxInputPhone.getSelectionStart() - 1;
                if (editStart >= 0) {
                    String newWord = String.valueOf(s.charAt(editStart));
                    if (count == 1) {
                        EventTracker.getInstance().play(Integer.parseInt(newWord));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A complete valid mobile submits automatically through the send button, so the
                // debounce and checkInput still apply. This does not happen after a cancel, when
                // excludeDeskBox is true.
                if (StringUtils.isMobile(s.toString().trim()) && !excludeDeskBox) {
                    hideKeyboard();
                    binding.openBoxInputEnter.callOnClick();
                }
            }
        });
    }

    /// 在 Activity 中处理返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OCR screen returns result code 400 with the number and phone. Each field is set only
        // when it differs, which avoids extra text events; setting a valid phone can auto-send.
        if (resultCode == 400 && data != null) {
            String expressNo = data.getStringExtra("ExpressNo");
            String phone = data.getStringExtra("ReceiverMobile");
            binding.openBoxInputNo.requestFocus();
            if (!binding.openBoxInputNo.getText().toString().trim().equals(expressNo)) {
                binding. openBoxInputNo.setText(expressNo);
            }

            if (!binding. openBoxInputPhone.getText().toString().trim().equals(phone)) {
                binding. openBoxInputPhone.setText(phone);
            }
        } else if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String code = bundle.getString("SCAN_RESULT");
            if (StringUtils.isBlank(code)) {
                return;
            }
            // Accepts 6 to 30 letters, digits or hyphens. "AB12-3456" passes, while "12 34" fails
            // because of the space. A 6- or 7-character scan passes here but is still refused by
            // checkInput's 8-character minimum.
            Pattern numberChar = Pattern.compile("[a-zA-Z0-9-]{6,30}");
            Matcher matcher = numberChar.matcher(code.trim());
            if (matcher.matches()) {
                onMessage(code.trim());
            }
        }
    }

    // 打开扫码功能
    protected void openBarCodeScan() {
        // The scanner opens only once the camera permission is granted, and its result arrives in
        // onActivityResult under request code 100.
        new RxPermissions(CourierHttpDeliverActivity.this).request(Manifest.permission.CAMERA).subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(context, BaseBarCodeActivity.class);
                    intent.putExtra("sizeType", 1);
                    startActivityForResult(intent, 100);

                } else {
                    ToastUtils.showToastIfNotNull(context, "请允许开启摄像头");
                }
            }
        });
    }

    // 打开OCR扫码功能
    public void openCameraOcr() {
        // Starts the OCR screen with request code 400 and passes the cabinet serial; its result is
        // read in onActivityResult.
        new RxPermissions(CourierHttpDeliverActivity.this).request(Manifest.permission.CAMERA).subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(context, DeliverBoxOcrActivity.class);
                    intent.putExtra("Entrance", 202);
                    intent.putExtra("deviceSn", deviceSn);
                    startActivityForResult(intent, 400);
                } else {
                    ToastUtils.showToastIfNotNull(context, "权限被禁止");
                }
            }
        });
    }

    // 处理点击事件
    @Override
    public void onClick(View v) {
        // The base class gets the click first; this switch then adds the screen's own actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_small:// 选择箱子大小 - 小型
            case R.id.ll_mid:// 选择箱子大小 - 中型
            case R.id.ll_big:// 选择箱子大小 - 大型
            case R.id.ll_super_big:// 选择箱子大小 - 超大型
                // All four size tabs share one handler, which decides the size from the view id.
                selectBoxSize(v.getId());
                return;
            case R.id.fragment_deliver_open_finish:// 包裹投递结束
                showPackageFinishDialog();
                break;
            case R.id.bt_confirm_filish:// 确认完成投递
                // Confirming the delivery is handled by the presenter, whose answer comes back
                // through showConfirmResult.
                getPresenter().showAnnouncementEmpty();
                break;
            case R.id.open_box_input_listen:// 语音输入
                // Recognised speech replaces the phone field, which can then auto-send through the
                // phone watcher.
                VoiceInput.getInstance().start(this, new VoiceInput.ResultCallback() {
                    @Override
                    public void onResult(String text) {
                        binding. openBoxInputPhone.setText(text);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToastIfNotNull(context, error);
                    }
                });
                break;
            case R.id.open_box_input_scan:// OCR扫码
                openCameraOcr();
                break;
            case R.id.open_box_input_scan_img:// 条形码扫码
                openBarCodeScan();
                break;
            case R.id.open_box_cancel:// 重选格口或取消投柜
                // The action depends on the button label that showSendOrder set: "重选格口" asks for
                // another cell, and "取消投柜" cancels; the cancel reply comes back through
                // showCancelResult.
                String currentCancel = binding.openBoxCancel.getText().toString().trim();
                if ("重选格口".equals(currentCancel)) {
                    getPresenter().setAnnouncementRefreshing(true);
                } else if ("取消投柜".equals(currentCancel)) {
                    getPresenter().hideAnnouncementLoading();
                }
                return;
            case R.id.open_box_input_enter:// 执行投递
                // Clicks within 1500 ms of the last accepted one are ignored. For example, with an
                // accepted click at 10000, a click at 11200 is dropped and one at 11600 goes
                // through.
                long nowTime = System.currentTimeMillis();
                if ((nowTime - lastOpenClickTime) < 1500) {
                    Log.e("投柜", "操作太快，稍后再点击");
                    return;
                }
                lastOpenClickTime = nowTime;
                String expressNo = binding.openBoxInputNo.getText().toString().trim();
                String expressPhone = binding.openBoxInputPhone.getText().toString().trim();
                // checkInput shows its own toast, so a rejected send just returns here.
                if (checkInput(expressNo, expressPhone)) {
                    return;
                }
                // A different number means a new parcel, so the cells excluded for the previous
                // one are dropped.
                if (StringUtils.isNotEmpty(lastExpressNo) && !lastExpressNo.equals(expressNo)) {
                    deskBoxNos = null;
                }
                lastExpressNo = expressNo;
                // false marks a fresh send; the 408 dialog and "重选格口" make the same call with
                // true.
                getPresenter().setAnnouncementRefreshing(false);//点击开箱
                // Cleared after the send is made, so only the send that follows a cancel carries
                // the excluded cells.
                excludeDeskBox = false;
                ToastUtils.showToastIfNotNull(context, "开箱中...");
                return;
        }
    }
    //endregion
}
