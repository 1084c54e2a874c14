/*
 * Runs the batch delivery flow for a smart locker in five on-screen steps: search, cabinet and
 * desk selection, package input, result, and overdue-package recycling. showStep switches between
 * these steps. A BoxScanner search keeps only the locker whose box number equals the scanned code.
 * Each desk selection then asks the presenter to start delivery, and the presenter reports back
 * through the BoxControlView callbacks. The presenter also reads the form through the getter
 * callbacks and reads exitMode through getBoxControlCount. The shared state is boxIndex and
 * deskIndex (which index the parallel box and desk lists), deliverStep, and exitMode; finish and
 * resetBoxControl use these to decide whether to close the screen or step back.
 */
package com.brirafen.couriers.view.deliver;

import com.bigkoo.pickerview.OptionsPickerView;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.RecycleBoxAdapter;
import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.IPConnectVO;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;
import com.brirafen.couriers.binding.PackageDeliverBinding;
import com.brirafen.couriers.contract.BoxControlView;
import com.brirafen.couriers.contract.DeliveryView;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.presenter.DeliveryBoxPresenter;
import com.brirafen.couriers.util.BoxScanner;
import com.brirafen.couriers.util.DeviceUtils;
import com.brirafen.couriers.util.EventTracker;
import com.brirafen.couriers.util.KeyboardUtil;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VoiceInput;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SingleButtonMessageDialog;
import com.brirafen.couriers.widget.popup.DropdownPicker;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

/**
 * [智能柜投递]
 */
public class PackageDeliverActivity extends BaseScanActivity<PackageDeliverBinding, BoxControlView, DeliveryView<BoxControlView>>
        implements BoxControlView {


    /**
     * Lockers kept after a search. After a scan completes it holds only the device whose box
     * number matched scanCode, if one did. boxNoList is built from it in the same order, so
     * boxIndex addresses both lists.
     */
    private ArrayList<IPConnectVO> ipConnectList = new ArrayList<>();
    private ArrayList<String> boxNoList = new ArrayList<>();
    /**
     * Desk labels "1" up to the desk count, rebuilt by fillDeskNumbers. The label at deskIndex is
     * parsed back to an int and sent as the desk number in openCurrentDesk.
     */
    private ArrayList<String> deskNoList = new ArrayList<>();

    /**
     * Express number and phone last shown on the result panel. setCurrentDetail compares against
     * them to skip repeated results.
     */
    private String currentReceiverPhone;
    private String currentExpressNo;
    /**
     * Express number last shown on the deputy panel. It is cleared to null whenever the same code
     * must be allowed to show again.
     */
    private String lastDeliverNo;

    private DropdownPicker boxPicker;
    private DropdownPicker deskPicker;

    private LoadingDialog waitDialog;
    /**
     * 是否允许自动选择快递公司
     */
    private boolean autoFillCompany = false;
    /**
     * 校验快递公司是否匹配
     */
    private boolean checkCompanyMatch = false;
    /**
     * Built lazily the first time showCompanyPicker runs while the input panel is visible, then
     * reused for every later opening.
     */
    OptionsPickerView companyPickerView;
    /**
     * boxIndex and deskIndex select the current locker and desk. companyIndex selects the entry in
     * expressCompanies that getBoxControlStatus reports.
     */
    private int boxIndex = 0, deskIndex = 0, companyIndex = 0;

    private MessageDialog2 confirmDialog;
    SingleButtonMessageDialog errorDialog;

    /**
     * Open slot count last reported by showBoxControlSlots. While it is zero, the scan and voice
     * buttons show the reselect prompt instead of starting input.
     */
    private int openBoxCount = 0;

    private List<ExpressCompany> expressCompanies = new ArrayList<>();
    /**
     * Packages counted for the summary shown by onDeliverClicked. It is raised there and by
     * setBoxControlEnabled(true), and lowered when the summary dialog is answered with continue.
     */
    private int deliveredCount = 0;
    private List<String> expressCompanyNames = new ArrayList<>();
    private ArrayList<RecyclePackageVO> recyclePackages = new ArrayList<>();
    private RecycleBoxAdapter recycleAdapter;
    /**
     * Mirrors the step last passed to showStep, from 1 to 5. Scanner and voice text are only
     * accepted at step 3, and finish uses this value to step back instead of closing.
     */
    private int deliverStep = 1;
    /**
     * Stays true until clearBoxControl. While true, onMessage and onActivityResult ignore incoming
     * express numbers.
     */
    private boolean canOpenBox = true;
    private boolean submitting = false;
    /**
     * Set when an express lookup result arrives. The next focus loss of the express field consumes
     * the flag instead of sending another lookup.
     */
    private boolean expressInfoFetched = false;
    private BoxScanner boxScanner;
    private String scanCode;

    /**
     * The code also uses 4, which makes resetBoxControl return to desk selection. The presenter
     * reads this value through getBoxControlCount.
     */
    private int exitMode = 1;//1:正常投递操作，2：投递告警操作，3：退出，
    /**
     * Gate for showErrorDialog. It is cleared while an error dialog is up (and by most error
     * codes) and set again when the dialog is confirmed.
     */
    private boolean canShowError = true;
    /**
     * Escalation counter for errors. It is reset to 0 by showBoxControlSlots and
     * showRecyclePackage. Once it reaches 3, the next shown error is treated as a disconnect and
     * confirming it cancels delivery.
     */
    private int retryCount = 0;

    /**
     * Shows the reminder dialog. type picks the button labels and the action each button runs: 0
     * is recycle now or later, 1 is search again or cancel, 2 is reselect desk or exit, 3 is the
     * delivery summary, and 4 is continue delivering after recycling.
     */
    private void showConfirmDialog(int type, String title) {
        // Only one confirm dialog exists at a time. A request made while one is showing is
        // dropped, together with its type.
        if (confirmDialog != null && confirmDialog.isShowing()) return;
        confirmDialog = new MessageDialog2(context);
        confirmDialog.show();
        switch (type) {
            case 0:
                confirmDialog.setCancelText("下次回收");
                confirmDialog.setEnterText("马上回收");
                break;
            case 1:
                confirmDialog.setEnterText("重新搜索");
                confirmDialog.setCancelText("取消搜索");
                break;

            case 2:
                confirmDialog.setCancelText("退出");
                confirmDialog.setEnterText("重新选择");
                break;

            case 3:
                confirmDialog.setCancelText("继续");
                confirmDialog.setEnterText("退出");
                break;
            case 4:
                confirmDialog.setCancelText("退出");
                confirmDialog.setEnterText("继续");
                break;
        }
        confirmDialog.setContent(title);
        confirmDialog.setTitleText("温馨提醒");
        confirmDialog.setListener(new MessageDialog2.MessageDialogListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();

                // For example, confirming type 0 switches to the recycle panel (step 5) before
                // asking the presenter to start recycling, so progress from showRecyclePackage
                // lands on a visible list.
                switch (type) {
                    case 0:
                        showStep(5);
                        getPresenter().showDeliveryLoading();
                        break;

                    case 1:
                        loadBoxList();
                        break;

                    case 2:
                        exitMode = 4;
                        getPresenter().showDeliveryError();
                        break;

                    case 3:
                        exitMode = 3;
                        // When the deputy panel is visible, setBoxControlEnabled(true) counts one
                        // more package and clears lastDeliverNo, and the presenter is then asked
                        // for showDeliveryError. Otherwise delivery is cancelled. In both cases
                        // exitMode is already 3, so the later resetBoxControl closes the screen.
                        setBoxControlEnabled(binding.inputLayout.deputyPanel.getVisibility() == View.VISIBLE ? true : false);
                        if (binding.inputLayout.deputyPanel.getVisibility() == View.VISIBLE) {
                            getPresenter().showDeliveryError();
                        } else {
                            getPresenter().cancelDelivery();
                        }
                        break;
                    case 4:
                        showStep(2);
                        break;
                }
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
                switch (type) {
                    case 0:
                        getPresenter().submitDelivery();
                        break;

                    case 1:
                        // exitMode 3 must be set before finish, otherwise the overridden finish
                        // would step back instead of closing.
                        exitMode = 3;
                        finish();
                        break;

                    case 2:
                        exitMode = 3;
                        finish();
                        break;

                    case 3:
                        if (binding.inputLayout.deputyPanel.getVisibility() == View.VISIBLE) {
                            // Undoes the increment onDeliverClicked made for a visible deputy
                            // package, so pressing finish again does not count that package twice.
                            deliveredCount--;
                        }
                        break;

                    case 4:
                        exitMode = 3;
                        getPresenter().cancelDelivery();
                        break;
                }
            }
        });
    }

    /**
     * For example, a desk count of 3 gives "1", "2", "3". A count of 0 leaves the list empty, but
     * showBoxTitles and showMainDeskInfo read deskNoList.get(deskIndex), so callers rely on at
     * least one desk.
     */
    private void fillDeskNumbers(IPConnectVO ipConnectVO) {
        deskNoList.clear();
        for (int i = 0; i < ipConnectVO.getDeskNum(); i++) {
            deskNoList.add(String.valueOf(i + 1));
        }
    }

    /**
     * Rebuilds box labels from ipConnectList. deskNoList is cleared here and only refilled by
     * resetPackageState, which runs when showStep(2) opens the current desk. An empty list offers
     * a new search, and cancelling that finishes the activity.
     */
    private void onBoxListReady() {
        boxNoList.clear();
        deskNoList.clear();
        for (int i = 0; i < ipConnectList.size(); i++) {
            boxNoList.add(ipConnectList.get(i).getBoxno());
        }
        if (boxNoList.size() == 0) {
            showConfirmDialog(1, "未检测到可用智能柜");
        } else {
            showStep(2);
        }

    }

    /**
     * The activity handles every click itself, and onClick dispatches on the view id.
     */
    private void bindClickListeners() {
        binding.deskLayout.boxNoText.setOnClickListener(this);
        binding.deskLayout.deskNoText.setOnClickListener(this);
        binding.deskLayout.openBoxButton.setOnClickListener(this);
        binding.inputLayout.enterButton.setOnClickListener(this);
        binding.inputLayout.scanButton.setOnClickListener(this);
        binding.inputLayout.companyInput.setOnClickListener(this);
        binding.inputLayout.confirmButton.setOnClickListener(this);
        binding.inputLayout.sendButton.setOnClickListener(this);
        binding.inputLayout.deliverButton.setOnClickListener(this);
        binding.inputLayout.listenButton.setOnClickListener(this);
        binding.recycleLayout.backButton.setOnClickListener(this);
    }

    private void setSendButtonsEnabled(boolean enabled) {
        binding.inputLayout.confirmButton.setEnabled(enabled);
        binding.inputLayout.sendButton.setEnabled(enabled);
    }

    /**
     * Recognised speech becomes the phone number while the typed express number is kept. Filling
     * the phone field fires its text watcher, which submits automatically when exactly 11
     * characters form a valid phone.
     */
    private void startListenInput() {
        VoiceInput.getInstance().start(this, new VoiceInput.ResultCallback() {
            @Override
            public void onResult(String text) {
                if (StringUtils.isNotEmpty(text)) {
                    fillInputFields(binding.inputLayout.expressNoInput.getText().toString().trim(), text);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToastIfNotNull(context, error);
            }
        });
    }

    /**
     * Runs before every desk request from openCurrentDesk. It clears per-package flags, returns
     * exitMode to normal delivery, rebuilds desk labels for the locker at boxIndex, refreshes the
     * titles, and empties both inputs. ipConnectList must hold an entry at boxIndex.
     */
    private void resetPackageState() {
        canOpenBox = true;
        submitting = false;
        expressInfoFetched = false;
        exitMode = 1;
        setSendButtonsEnabled(true);
        getPresenter().setDeliveryState(false, 0, 0);
        fillDeskNumbers(ipConnectList.get(boxIndex));
        showBoxTitles();
        fillInputFields(null, null);
    }


    /**
     * Empty codes are ignored. The tracking event fires before the duplicate check, so a repeated
     * express number and phone pair is still tracked but does not refresh the panel. The company
     * line is read from the company input, not from the company argument.
     */
    private void setCurrentDetail(String code, String receiverPhone, String company) {
        Log.e("TGA", code + "------------>resetCurrentPackageUI------->" + currentExpressNo);
        if (StringUtils.isNotEmpty(code)) {
            EventTracker.getInstance().track(10);
            if (StringUtils.isEqual(currentExpressNo, code) && StringUtils.isEqual(currentReceiverPhone, receiverPhone)) {
                return;
            }
            currentExpressNo = code;
            currentReceiverPhone = receiverPhone;
            // Clearing this lets the same code appear on the deputy panel again for a later
            // package.
            lastDeliverNo = null;
            binding.resultLayout.expressNoText.setText(String.format("快递单号：%s", code));
            binding.resultLayout.phoneText.setText(String.format("手机号码：%s", receiverPhone));
            binding.resultLayout.companyText.setText(String.format("快递公司：%s", binding.inputLayout.companyInput.getText().toString()));
        }

    }

    /**
     * Fills or clears both inputs and moves focus. Passing (null, null) clears both and leaves
     * focus in the express field. A non-empty express number moves focus to the phone field, and
     * the express field's focus-loss listener may then send a lookup. A non-empty phone is set
     * with the cursor at its end, which fires the phone watcher and may submit.
     */
    private void fillInputFields(String expressNumber, String phone) {
        binding.inputLayout.expressNoInput.requestFocus();
        if (StringUtils.isEmpty(expressNumber)) {
            binding.inputLayout.expressNoInput.getText().clear();
        } else {
            binding.inputLayout.expressNoInput.setText(expressNumber);
            binding.inputLayout.phoneInput.requestFocus();
        }

        if (StringUtils.isEmpty(phone)) {
            binding.inputLayout.phoneInput.getText().clear();
        } else {
            binding.inputLayout.phoneInput.requestFocus();
            binding.inputLayout.phoneInput.setText(phone);
            binding.inputLayout.phoneInput.setSelection(phone.length());
        }
    }

    /**
     * Shows the package just stored in the deputy desk. An empty code hides the panel, and a code
     * equal to lastDeliverNo is ignored. The title joins the current desk label and errorSize. For
     * example, label "2" with errorSize 5 gives "2副柜5号". Both inputs are then cleared for the next
     * package.
     */
    private void showDeputyPackage(String code, String receiverPhone, String company, int errorSize) {
        Log.e("TGA", code + "------------>resetLastPackageUI--------->" + openBoxCount + "----------->" + lastDeliverNo + "----------->" + company);
        if (StringUtils.isNotEmpty(code)) {
            if (StringUtils.isEqual(code, lastDeliverNo)) return;
            lastDeliverNo = code;
            if (binding.inputLayout.deputyPanel.getVisibility() != View.VISIBLE) {
                binding.inputLayout.deputyPanel.setVisibility(View.VISIBLE);
            }
            showStep(3);
            binding.inputLayout.deputyTitle.setText(deskNoList.get(deskIndex) + "副柜" + errorSize + "号");
            binding.inputLayout.deputyExpressNo.setText(String.format("快递单号： %s", code));
            binding.inputLayout.deputyPhone.setText(String.format("手机号码： %s", receiverPhone));
            binding.inputLayout.deputyCompany.setText(String.format("快递公司：%s", ExpressCompanyUtils.getCompanyName(company)));
            binding.inputLayout.expressNoInput.getText().clear();
            binding.inputLayout.phoneInput.getText().clear();

        } else {
            if (binding.inputLayout.deputyPanel.getVisibility() != View.GONE) {
                binding.inputLayout.deputyPanel.setVisibility(View.GONE);
            }
        }
    }

    private void showBoxTitles() {
        binding.deskLayout.boxNoText.setText(boxNoList.get(boxIndex));
        binding.deskLayout.deskNoText.setText(deskNoList.get(deskIndex));
        // Selecting the view is a View state flag set on the box label.
        binding.deskLayout.boxNoText.setSelected(true);
    }

    private void showMainDeskInfo() {
        // For example, box "A01" with desk label "3" shows "A01主柜-3副柜".
        binding.inputLayout.mainDeskText.setText(String.format("%s主柜-%s副柜", boxNoList.get(boxIndex), deskNoList.get(deskIndex)));
    }

    /**
     * Hides the keyboard, then gives up if no company names exist or the picker is already
     * showing. The picker is only built or reopened while the input panel is visible. A selection
     * stores companyIndex, fills the company input, and saves the chosen name in SpUtils under
     * LAST_SELECTED_EP_COMPANY.
     */
    private void showCompanyPicker() {
        if (this.context == null) return;
        KeyboardUtil.hideKeyboard(this.context);
        if (expressCompanyNames.size() == 0) {
            ToastUtils.showSingleToast(this.context, "后台暂未配置快递公司");
            return;
        }
        if (companyPickerView != null && companyPickerView.isShowing()) {
            return;
        }
        if (companyPickerView == null && binding.inputLayout.inputPanel.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().track(13);
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this.context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View view) {
                    companyIndex = options1;
                    binding.inputLayout.companyInput.setText(expressCompanyNames.get(options1));
                    // After a non-empty company is set, focus moves on to the phone field;
                    // otherwise it goes back to the express number.
                    if (StringUtils.isNotEmpty(binding.inputLayout.companyInput.getText().toString())) {
                        binding.inputLayout.phoneInput.requestFocus();
                    } else {
                        binding.inputLayout.expressNoInput.requestFocus();
                    }
                    SpUtils.putString(context, "LAST_SELECTED_EP_COMPANY", binding.inputLayout.companyInput.getText().toString());
                }
            });
            builder.setTitleText("快递公司选择");
            companyPickerView = builder.build();
            companyPickerView.setPicker(expressCompanyNames);
            companyPickerView.setKeyBackCancelable(true);
            companyPickerView.show();
        } else {
            if (companyPickerView != null && !companyPickerView.isShowing() && binding.inputLayout.inputPanel.getVisibility() == View.VISIBLE) {
                EventTracker.getInstance().track(13);
                companyPickerView.show();
            }
        }
    }

    /**
     * A visible deputy panel means one package is still pending, so it is counted before the
     * summary is shown. Cancelling the summary undoes that increment.
     */
    private void onDeliverClicked() {
        if (binding.inputLayout.deputyPanel.getVisibility() == View.VISIBLE) {
            deliveredCount++;
        }
        showConfirmDialog(3, "本次共投递" + (deliveredCount) + "件包裹");
    }

    /**
     * Starts or restarts the locker search. The scanner and its callback are created once and
     * reused by the search-again button. Each callback runs on the UI thread, raises loadProgress,
     * and shows a percentage; for example, 128 callbacks shows 50. When the count reaches 256, the
     * devices are filtered.
     */
    private void loadBoxList() {
        loadProgress = 0;
        if (boxScanner == null) {
            boxScanner = new BoxScanner(context, new BoxScanner.ScanListener() {
                @Override
                public void onScanFinished() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadProgress++;
                            if (binding.searchLayout.progressText != null) {
                                binding.searchLayout.progressText.setText(String.valueOf((int) (loadProgress / 256f * 100)));
                            }
                            if (loadProgress == 256) {
                                List<IPConnectVO> devices = boxScanner.getDevices();
                                for (int i = 0; i < devices.size(); i++) {
                                    // Every matching device replaces the list, so if several
                                    // devices match, the last one is kept. If none matches,
                                    // ipConnectList keeps its previous contents.
                                    if (devices.get(i).getBoxno().equals(scanCode)) {
                                        ipConnectList.clear();
                                        ipConnectList.add(devices.get(i));
                                    }
                                }
                                onBoxListReady();
                            }
                        }
                    });
                }
            });
        }
        boxScanner.startScan();
    }

    /**
     * Shows one error dialog at a time, and only while canShowError is set. A retCode of 400 is
     * silently counted while retryCount is 3 or less. Starting from 0, the first four 400s return
     * early and raise retryCount to 4, and the fifth is displayed.
     */
    private void showErrorDialog(int retCode, String message, String method, int subError) {
        Log.e("TGA", retCode + "------------>" + message + "-------->" + method + "------>" + subError);
        if (!canShowError || context == null) return;
        if (errorDialog != null && errorDialog.isShowing()) return;
        if (retCode == 400) {
            if (retryCount > 3) {

            } else {
                retryCount++;
                return;
            }
        }
        setSendButtonsEnabled(true);
        int code = retCode;
        // Once three retries have accumulated, any error is shown with the 400 disconnect text.
        if (retryCount >= 3) {
            code = 400;
        }

        // Any network type other than 1 replaces both the code and the message with the -3
        // Wi-Fi-disconnected text.
        if ( DeviceUtils.getNetworkType(context)!=1) {
            code = -3;
            message = "WIFI已断开连接";
        }
        // Blocks further error dialogs until the user confirms this one. Several cases below clear
        // it again, which has no extra effect.
        canShowError = false;
        EventTracker.getInstance().track(16);
        errorDialog = new SingleButtonMessageDialog(context);
        errorDialog.show();
        SingleButtonMessageDialog errorView = errorDialog;
        errorView.setTitleText("温馨提示");
        errorView.setConfirmText("确定");
        switch (code) {
            case 0:
                errorDialog.setContent(message);
                break;
            case -1:
                // Timeout subcodes 1005, 1007 and 1013 also raise retryCount. For example, three
                // 1005 timeouts in a row make the next error show as a disconnect and cancel
                // delivery when confirmed. Code 200 leaves the dialog content unset.
                if(message.equals("网络连接超时")){
                    switch (subError){
                        case 1005:
                            errorDialog.setContent("获取可用格口数量失败，请重试");
                            retryCount++;
                            break;
                        case 1003:
                            errorDialog.setContent("获取格口数超时,请重试");
                            break;
                        case 1004:
                            errorDialog.setContent("开箱超时,请重试");
                            break;
                        case 1006:
                            errorDialog.setContent("录入订单超时，请重试");
                            break;
                        case 1007:
                            errorDialog.setContent("检测箱门关闭失败，请重试");
                            retryCount++;
                            break;
                        case 1008:
                            errorDialog.setContent("取消投柜超时，请重试");
                            break;
                        case 1009:
                            errorDialog.setContent("确认订单超时，请重试");
                            break;
                        case 1010:
                            errorDialog.setContent("获取超期包裹数量超时,请重试");
                            break;
                        case 1011:
                            errorDialog.setContent("回收包裹超时失败,请重试");
                            break;
                        case 1012:
                            errorDialog.setContent("停止超期回收失败,请重试");
                            break;
                        case 1013:
                            errorDialog.setContent("获取超期回收进度失败,请重试");
                            retryCount++;
                            break;
                        default:
                            errorDialog.setContent("网络连接超时");
                            break;
                    }
                }else
                    errorDialog.setContent(method + "解析智能柜返回数据失败，请重新搜索" +message);
                break;

            case -2:
                errorDialog.setContent("当前智能柜所有可用格口为0，请重新搜索");
                canShowError = false;
                break;
            case -3:
                errorDialog.setContent(message);
                canShowError = false;
                break;
            case 200:
                break;
            case 300:
                errorDialog.setContent("该智能柜已被占用，请重新搜索");
                canShowError = false;
                break;
            case 400:
                errorDialog.setContent("您与智能柜已断开连接，请重新搜索");
                canShowError = false;
                retryCount++;
                break;

            case 500:
                errorDialog.setContent("订单重复");
                break;
            default:
                errorDialog.setContent(message);
                canShowError = false;
                break;
        }

        errorDialog.setOnConfirmListener(new SingleButtonMessageDialog.OnSingleConfirmListener() {
            @Override
            public void onConfirm() {
                canShowError = true;
                errorDialog.dismiss();
                // This checks the original retCode, not the remapped code. A 300 or 400, three or
                // more retries, or a non-1 network type ends the delivery: exitMode is set to 3 so
                // the presenter's later resetBoxControl finishes the activity.
                if (retCode == 300 || retCode == 400 || retryCount >= 3 || DeviceUtils.getNetworkType(context)!=1) {
                    exitMode = 3;
                    getPresenter().cancelDelivery();
                }
            }
        });
    }

    /**
     * Requires an express number of at least 8 characters (so "1234567" is rejected) and a phone
     * accepted by StringUtils.isValidPhone, then hands submission to the presenter.
     */
    private void validateAndSubmit() {
        KeyboardUtil.hideKeyboard(this.context);
        String expressNumber = binding.inputLayout.expressNoInput.getText().toString();
        String phone = binding.inputLayout.phoneInput.getText().toString();
        if (StringUtils.isEmpty(expressNumber)||expressNumber.length()<8) {
            ToastUtils.showSingleToast(context, "快递单号必须大于等于8位");
            return;
        }
        if (!StringUtils.isValidPhone(phone)) {
            ToastUtils.showToastIfNotNull(context, "手机号码填写错误");
            return;
        }
        getPresenter().showDeliveryOk();
    }

    @Override
    public void showBoxControlResult(boolean isSuccess, String msg) {
        // Success needs no UI change here. On failure the company picker opens, but only when
        // automatic company selection is enabled.
        if (isSuccess) {

        } else {
            if (autoFillCompany) {
                //打开快递公司选择列表
                showCompanyPicker();
            }
        }
    }

    @Override
    public void showBoxControlInfo(String expressNo, String phone, String company, int deskId) {
        // Moves to the result panel first, and then fills it in. lastDeliverNo is cleared so the
        // next deputy package with the same code still shows.
        if (StringUtils.isNotEmpty(expressNo)) {
            lastDeliverNo = null;
            showStep(4);
            setCurrentDetail(expressNo, phone, company);
        }
    }

    @Override
    public void onMessage(String message) {
        Log.e("TGA", message + "----------------->" + canOpenBox);
        // Text is used as an express number only after clearBoxControl has run and while the input
        // step is showing. The typed phone is kept.
        if (canOpenBox) {

        } else {
            if (deliverStep == 3) {
                fillInputFields(message, binding.inputLayout.phoneInput.getText().toString());
            }
        }
    }

    @Override
    public void showBoxControlError(int retCode, String message, String method, int subError) {
        showErrorDialog(retCode, message, method, subError);
    }

    /**
     * Only dismisses the wait dialog, if one is showing.
     */
    @Override
    public void showBoxControlLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void showOpenOver(OpenOverRsp openOverRsp) {
        // With no overdue packages delivery submits straight away; otherwise the count is offered
        // for recycling, where choosing later also submits.
        if (openOverRsp.getOverNum() == 0) {
            getPresenter().submitDelivery();
        } else {
            showConfirmDialog(0, "你有" + openOverRsp.getOverNum() + "件超期包裹，请到智能柜显示屏进行包裹回收处理！");
        }
    }

    @Override
    public void showViceBox(ViceBoxInfo viceBoxInfo) {
        // Both values are comma lists that need at least four entries, for example "2,0,1,3". The
        // desk values are written before the box list is checked, so a short box list leaves only
        // the desk row updated.
        if (viceBoxInfo == null || StringUtils.isEmpty(viceBoxInfo.getDeskBoxs()) || StringUtils.isEmpty(viceBoxInfo.getBoxs()))
            return;
        String[] deskBox = viceBoxInfo.getDeskBoxs().split(",");
        if (deskBox.length < 4) return;
        binding.deskLayout.deskBox1.setText(deskBox[0]);
        binding.deskLayout.deskBox2.setText(deskBox[1]);
        binding.deskLayout.deskBox3.setText(deskBox[2]);
        binding.deskLayout.deskBox4.setText(deskBox[3]);
        String[] boxes = viceBoxInfo.getBoxs().split(",");
        if (boxes.length < 4) return;
        binding.deskLayout.boxSlot1.setText(boxes[0]);
        binding.deskLayout.boxSlot2.setText(boxes[1]);
        binding.deskLayout.boxSlot3.setText(boxes[2]);
        binding.deskLayout.boxSlot4.setText(boxes[3]);
        binding.deskLayout.desksText.setText(viceBoxInfo.getDesks());

        // If every box value is "0", the loop stops here and does not skip to another desk.
        if (StringUtils.isEqual(boxes[0], "0")
                && StringUtils.isEqual(boxes[1], "0")
                && StringUtils.isEqual(boxes[2], "0")
                && StringUtils.isEqual(boxes[3], "0")) {
            return;
        }

        // When all four desk values are "0", the next desk is opened, wrapping to the first. For
        // example, with 3 desks and deskIndex 2, deskIndex becomes 0. openCurrentDesk resets the
        // form and sends a new request.
        if (StringUtils.isEqual(deskBox[0], "0")
                && StringUtils.isEqual(deskBox[1], "0")
                && StringUtils.isEqual(deskBox[2], "0")
                && StringUtils.isEqual(deskBox[3], "0")) {
            if (deskNoList.size() > 0 && deskIndex < deskNoList.size() - 1) {
                deskIndex++;
                openCurrentDesk();
            } else {
                if (deskNoList.size() > 0) {
                    deskIndex = 0;
                    openCurrentDesk();
                }
            }
        }


    }

    @Override
    public void showCmdResponse(CmdResponse cmdResponse) {
        // Returns to the input step before the presenter resets the form for the next package.
        showStep(3);
        getPresenter().resetDeliveryForm();
    }

    @Override
    public void showCmdError(CmdResponse cmdResponse) {

    }

    @Override
    public void showBoxControlSlots(int openNum, int viceNum) {
        // A slot report counts as a good response, so the retry counter starts over.
        this.openBoxCount = openNum;
        retryCount = 0;
        Log.e("TGA", openNum + "-------refreshCurrentOpenBoxNum------>" + canOpenBox);
        // Zero slots after clearBoxControl marks a delivery warning (exitMode 2) and offers to
        // reselect the desk.
        if (openNum == 0 && !canOpenBox) {
            exitMode = 2;
            hideBoxControlLoading();
        }
        binding.inputLayout.openCountText.setText(String.format("开启格口数：%s", openNum));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 400 carries the scanned package back with ExpressNo, ReceiverMobile and
        // company extras. They are applied only after clearBoxControl and at step 3, the same rule
        // as onMessage.
        if (resultCode == 400) {
            Log.e("TGA", "onActivityResult----------------->" + canOpenBox);
            if (canOpenBox) {

            } else {
                if (deliverStep == 3) {
                    String expressNo = data.getStringExtra("ExpressNo");
                    String phone = data.getStringExtra("ReceiverMobile");
                    String company = data.getStringExtra("company");
                    binding.inputLayout.companyInput.setText(company);
                    fillInputFields(expressNo, phone);
                }
            }
        }
    }

    @Override
    public int getBoxControlCount() {
        Log.e("TGA", exitMode + "------------->isExit----------->" + openBoxCount);
        return exitMode;
    }

    @Override
    public void hideBoxControlLoading() {
        // Shows the reselect-desk prompt only when no slots are open; otherwise it does nothing.
        if (openBoxCount == 0)
            showConfirmDialog(2, "当前副柜可用格口为0,是否重新选择副柜");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //智能柜开启确认
            case R.id.package_open_box:
                getPresenter().hideDeliveryLoading();
                break;
            //选择副柜
            case R.id.package_fugui:
                // The two dropdowns are mutually exclusive: opening one dismisses the other first.
                boxPicker.dismiss();
                deskPicker.toggle(binding.deskLayout.deskNoText);
                break;
            //选择主柜
            case R.id.package_zhugui:
                deskPicker.dismiss();
                boxPicker.toggle(binding.deskLayout.boxNoText);
                break;
            //确定
            case R.id.open_box_input_enter:
                // validateAndSubmit runs synchronously, so the buttons are disabled only while it
                // runs and are re-enabled straight after.
                setSendButtonsEnabled(false);
                validateAndSubmit();
                setSendButtonsEnabled(true);
                break;
            //扫描
            case R.id.open_box_input_scan:
            case R.id.open_box_input_scan_img:
                // With no open slots, input is blocked and the reselect prompt appears instead.
                if (openBoxCount == 0) {
                    hideBoxControlLoading();
                    return;
                }
                startCameraScan();
                break;
            //选择快递公司
            case R.id.open_box_input_company:
                showCompanyPicker();
                break;
            //语音
            case R.id.open_box_input_listen:
                if (openBoxCount == 0) {
                    hideBoxControlLoading();
                    return;
                }
                startListenInput();
                break;
            case R.id.deliver_back_stop:
                getPresenter().closeDelivery();
                break;
            case R.id.open_box_cancel:
                getPresenter().showDeliveryRetry();
                break;
            case R.id.deliver_open_finish:
                onDeliverClicked();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the search and cancels any delivery in progress before the activity is torn down.
        if (boxScanner != null) boxScanner.stop();
        if (getPresenter() != null) getPresenter().cancelDelivery();
        super.onDestroy();
    }

    /**
     * Counts scanner callbacks for the current search, from 0 to 256. It is reset by loadBoxList
     * and only changed on the UI thread.
     */
    int loadProgress;

    @Override
    public void showRecyclePackage(RecyclePackageVO recyclePackageVO) {
        // Entries with no waybill number are ignored. A valid report resets retryCount.
        if (recyclePackageVO == null || StringUtils.isEmpty(recyclePackageVO.getYundan())) return;
        retryCount = 0;
        // With nothing left to recycle and no failures, the presenter state is reset and the user
        // is offered a return to delivery.
        if (recyclePackageVO.getUnBackNum() == 0 && recyclePackageVO.getBackFaileNum() == 0) {
            getPresenter().setDeliveryState(false, 0, 0);
            showConfirmDialog(4, "包裹已全部回收完毕,是否立即去投递包裹");
        } else {
            // A waybill already listed is skipped, which also skips the counter update below. New
            // entries go to the top of the list.
            for (int i = 0; i < recyclePackages.size(); i++) {
                if (recyclePackages.get(i).getYundan().equals(recyclePackageVO.getYundan())) {
                    return;
                }
            }
            recyclePackages.add(0, recyclePackageVO);
            recycleAdapter.notifyDataSetChanged();
        }

        binding.recycleLayout.waitRecycleText.setText(String.format("等待回收包裹：%s件！", recyclePackageVO.getUnBackNum()));
        binding.recycleLayout.failRecycleText.setText(String.format("包裹回收失败：%s件！", recyclePackageVO.getBackFaileNum()));

    }

    //快递员本地快递公司
    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // SCAN_RESULT is the locker box number that loadBoxList matches devices against, and it is
        // also sent with each express lookup.
        scanCode = this.getIntent().getStringExtra("SCAN_RESULT");

        // The company list is seeded with one entry built from the logged-in user's express
        // company. So expressCompanyNames has exactly one name, and initData reads index 0.
        ExpressCompany company = new ExpressCompany();
        company.setExpressId(String.valueOf(MyApplication.getInstance().getUserInfo().getExpressId()));
        company.setExpressName(MyApplication.getInstance().getUserInfo().getExpressName());
        expressCompanies.add(company);
        if (expressCompanies != null && expressCompanies.size() > 0) {
            for (int i = 0; i < expressCompanies.size(); i++) {
                expressCompanyNames.add(i, expressCompanies.get(i).getExpressName());
            }
        }
    }

    /**
     * [设置自己的主布局文件]
     */
    @Override
    protected PackageDeliverBinding createContentBinding() {
        return PackageDeliverBinding.inflate(getLayoutInflater());
    }

    @Override
    public DeliveryView<BoxControlView> createPresenter() {
        return new DeliveryBoxPresenter(context);
    }

    /**
     * Hides all five panels and then shows the one for step. Step 2 also opens the current desk,
     * which sends a new delivery request each time. Step 3 refreshes the main-desk title and
     * re-enables the send buttons. Any other value leaves every panel hidden.
     */
    public void showStep(int step) {
        deliverStep = step;
        binding.searchLayout.startPanel.setVisibility(View.GONE);
        binding.deskLayout.deskPanel.setVisibility(View.GONE);
        binding.inputLayout.inputPanel.setVisibility(View.GONE);
        binding.resultLayout.resultPanel.setVisibility(View.GONE);
        binding.recycleLayout.finishPanel.setVisibility(View.GONE);
        switch (step) {
            case 1:
                binding.searchLayout.startPanel.setVisibility(View.VISIBLE);
                break;
            case 2:
                openCurrentDesk();
                binding.deskLayout.deskPanel.setVisibility(View.VISIBLE);
                break;
            case 3:
                showMainDeskInfo();
                setSendButtonsEnabled(true);
                binding.inputLayout.inputPanel.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.resultLayout.resultPanel.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.recycleLayout.finishPanel.setVisibility(View.VISIBLE);
                break;

        }

    }

    @Override
    protected String getTitleText() {
        return "批量投柜";
    }

    /**
     * Sets the default company, builds the dropdowns over boxNoList and deskNoList, and attaches
     * the input listeners, then starts the locker search last. Picking a box resets the desk to
     * the first one; picking either reopens the desk.
     */
    @Override
    protected void initData() {
        bindClickListeners();

        binding.inputLayout.companyInput.setText(expressCompanyNames.get(0));
        boxPicker = new DropdownPicker(this, boxNoList);
        deskPicker = new DropdownPicker(this, deskNoList);
        boxPicker.setSelectListener(new DropdownPicker.OnItemSelectListener() {
            @Override
            public void onSelect(int index) {
                boxPicker.dismiss();
                boxIndex = index;
                deskIndex = 0;
                openCurrentDesk();
            }
        });

        deskPicker.setSelectListener(new DropdownPicker.OnItemSelectListener() {
            @Override
            public void onSelect(int index) {
                deskPicker.dismiss();
                deskIndex = index;
                openCurrentDesk();

            }
        });

        binding.inputLayout.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the character just before the cursor. When exactly one character was
                // inserted, its digit value is sent as a tracking event.
                int len = binding.inputLayout.phoneInput.getSelectionStart() - 1;
                if (len >= 0) {
                    String digits = String.valueOf(s.charAt(len));
                    if (count == 1) {
                        EventTracker.getInstance().track(Integer.parseInt(digits));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters trigger validation. A valid phone clicks the enter button,
                // which submits without further input.
                String phoneNumber = s.toString().trim();
                if (StringUtils.isNotEmpty(phoneNumber) && phoneNumber.length() == 11) {
                    if (!StringUtils.isValidPhone(phoneNumber)) {
                        ToastUtils.showToastIfNotNull(context, "手机号码填写错误");
                    } else {
                        binding.inputLayout.enterButton.performClick();
                    }
                }
            }
        });

        binding.inputLayout.phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with an already valid phone submits immediately, unless a submit
                // is marked as in progress.
                String phone = binding.inputLayout.phoneInput.getText().toString();
                if (hasFocus && StringUtils.isValidPhone(phone) && !submitting) {
                    submitting = false;
                    validateAndSubmit();
                }
            }
        });

        binding.inputLayout.expressNoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // On focus loss, an express number of at least 8 characters is looked up. If a
                // lookup result has just arrived, that flag is consumed instead, so moving focus
                // after a result does not request the same number again.
                if (!hasFocus) {
                    String expressNumber = binding.inputLayout.expressNoInput.getText().toString().trim();
                    if (StringUtils.isEmpty(expressNumber)||expressNumber.length()<8) {
                        return;
                    }
                    if (expressInfoFetched) {
                        expressInfoFetched = false;
                        return;
                    }

                    if (!submitting) {
                        getPresenter().showDeliveryInfo(expressNumber, "202", scanCode);
                    }

                }
            }
        });
        recycleAdapter = new RecycleBoxAdapter(context, recyclePackages);
        binding.recycleLayout.recycleList.setAdapter(recycleAdapter);
        loadBoxList();
    }

    /**
     * Does nothing until a locker exists. Otherwise it resets the form, then asks the presenter to
     * start delivery at the selected locker's IP and the parsed desk number, with the courier's
     * mobile and fixed arguments 30, 0 and false.
     */
    private void openCurrentDesk() {
        if (boxNoList.size() > 0) {
            resetPackageState();
            String courierMobile = MyApplication.getInstance().getUserInfo().getAccountMobile();
            getPresenter().requestDelivery(ipConnectList.get(boxIndex).getIp(), Integer.parseInt(deskNoList.get(deskIndex)), courierMobile, 30, 0,false);
            getPresenter().showDeliveryEmpty();
        }
    }

    @Override
    public void showBoxControlDetail(String code, String receiverPhone, String company, int deskId) {
        // The desk id reported by the presenter is passed through as the number shown in the
        // deputy title.
        showDeputyPackage(code, receiverPhone, company, deskId);
    }

    @Override
    public String getBoxControlName() {
        return binding.inputLayout.expressNoInput.getText().toString();
    }

    /**
     * Returns the express id of the selected company, or "" when the list is empty.
     */
    @Override
    public String getBoxControlStatus() {

        String status = "";
        if (expressCompanies.size() > 0) {
            status = expressCompanies.get(companyIndex).getExpressId();
        }
        return status;
    }

    @Override
    public String getBoxControlCode() {
        return binding.inputLayout.phoneInput.getText().toString();
    }

    @Override
    public void setBoxControlEnabled(boolean enabled) {
        // Enabling counts one delivered package and clears lastDeliverNo so a later deputy package
        // can show. Disabling changes nothing.
        if (enabled) {
            deliveredCount++;
            lastDeliverNo = null;
        }
    }

    @Override
    public void showBoxControlExpress(ExpressAndPhoneBean expressAndPhoneBean) {
        // Set before anything else, so the next focus loss of the express field skips a second
        // lookup even when this result is discarded.
        expressInfoFetched = true;
        if (expressAndPhoneBean != null) {
            if (expressAndPhoneBean.getExpressCompanyIds().size() > 0) {
                // Results for an express number other than the one in the input are dropped, which
                // also skips filling the phone.
                if (!expressAndPhoneBean.getExpressNo().equals(binding.inputLayout.expressNoInput.getText().toString().trim()))
                    return;
                // More than one candidate company and exactly one are handled the same way with
                // the first id: auto-fill the company name, or open the picker when the id has no
                // name, and track a mismatch when checking is enabled. Only the several-candidate
                // case also tracks a successful auto-fill.
                if (expressAndPhoneBean.getExpressCompanyIds().size() > 1) {
                    //自动选择快递公司
                    if (autoFillCompany) {
                        int company = expressAndPhoneBean.getExpressCompanyIds().get(0).intValue();
                        if (StringUtils.isNotEmpty(ExpressCompanyUtils.getCompanyName("" + company))) {
                            binding.inputLayout.companyInput.setText(ExpressCompanyUtils.getCompanyName("" + company));
                            EventTracker.getInstance().track(12);
                        } else {
                            showCompanyPicker();
                        }
                    }
                    //校验快递公司
                    if (checkCompanyMatch) {
                        int company = expressAndPhoneBean.getExpressCompanyIds().get(0).intValue();
                        String expressCompanyName = ExpressCompanyUtils.getCompanyId(binding.inputLayout.companyInput.getText().toString().trim());
                        if (!expressCompanyName.equals(String.valueOf(company))) {
                            EventTracker.getInstance().track(12);
                        }
                    }
                } else {
                    if (autoFillCompany) {

                        int company = expressAndPhoneBean.getExpressCompanyIds().get(0).intValue();
                        if (StringUtils.isNotEmpty(ExpressCompanyUtils.getCompanyName("" + company))) {
                            binding.inputLayout.companyInput.setText(ExpressCompanyUtils.getCompanyName("" + company));
                        } else {
                            showCompanyPicker();
                        }
                    }
                    if (checkCompanyMatch) {
                        int company = expressAndPhoneBean.getExpressCompanyIds().get(0).intValue();
                        String expressCompanyName = ExpressCompanyUtils.getCompanyId(binding.inputLayout.companyInput.getText().toString().trim());
                        if (!StringUtils.isEqual(expressCompanyName, String.valueOf(company))) {
                            EventTracker.getInstance().track(12);
                        }
                    }
                }
            } else {
                if (autoFillCompany) {
                    showCompanyPicker();
                }
            }
            // An 11-character receiver mobile fills the phone field, which can submit through the
            // phone watcher; otherwise the keyboard is closed.
            if (StringUtils.isNotEmpty(expressAndPhoneBean.getReceiverMobile()) && expressAndPhoneBean.getReceiverMobile().length() == 11) {
                fillInputFields(binding.inputLayout.expressNoInput.getText().toString().trim(), expressAndPhoneBean.getReceiverMobile());
            } else {
                KeyboardUtil.dismissKeyboard();
            }
        }

    }

    @Override
    public void clearBoxControl() {
        // From now on, scanner and voice text and scan results are accepted at the input step.
        canOpenBox = false;
    }

    @Override
    public void resetBoxControl() {
        // Called by the presenter once a cancel or error flow ends: exitMode 3 closes the screen
        // and 4 returns to desk selection.
        if (exitMode == 3) {
            finish();
        } else if (exitMode == 4) {
            showStep(2);
        }
    }

    @Override
    public void showBoxControlMessage(String message) {

        // One wait dialog is reused. It cannot be cancelled, and its key listener consumes every
        // key including back, so only showBoxControlLoading closes it. The message is set after
        // show.
        if (waitDialog != null && waitDialog.isShowing()) return;
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(context);
        }
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.setCancelable(false);
            waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
        waitDialog.show();
        waitDialog.setMessage(message);
    }

    @Override
    public void finish() {
        // Back and finish step back instead of closing unless exitMode is 3. From the result step,
        // the form is reset and the user returns to input with submitting set. From input or
        // recycling, a pending deputy package marks a warning before the user returns to desk
        // selection, which reopens the desk. Steps 1 and 2 close normally.
        if (exitMode != 3) {
            if (deliverStep > 2) {

                if (deliverStep == 4) {
                    getPresenter().resetDeliveryForm();
                    submitting = true;
                    deliverStep = 3;
                } else {
                    if (binding.inputLayout.deputyPanel.getVisibility() == View.VISIBLE) {
                        exitMode = 2;
                        getPresenter().showDeliveryError();
                    }
                    deliverStep = 2;
                }
                showStep(deliverStep);
                return;
            }
        }
        super.finish();
    }
}
