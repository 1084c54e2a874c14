/*
 * Lets a courier lease compartments of one smart box station by choosing how many large, medium
 * and small compartments to take and for which rental period, then submitting the lease. Station
 * details arrive through showBoxDetail, which rebuilds the count rows and period list that the
 * adapter, the total, the time picker and both request builders all read. Compartments picked one
 * by one in LeaseBoxInfoActivity come back through onActivityResult into boxInfos and overwrite
 * the per-size counts. The lease action takes one of two presenter paths depending on whether
 * specific boxes were picked, and showLeaseDetail turns the response into a dialog or an order
 * screen.
 */
package com.brirafen.couriers.view.work.activity;

import com.bigkoo.pickerview.OptionsPickerView;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.BoxCountAdapter;
import com.brirafen.couriers.bean.BoxCountBean;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.bean.BoxTimeBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.bean.UploadLeaseBoxInfoBean;
import com.brirafen.couriers.binding.ActivitySmartBoxInfoBinding;
import com.brirafen.couriers.contract.LeaseOrderView2;
import com.brirafen.couriers.contract.SettingsView;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.presenter.OrderDetailPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.JsonUtils;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog2;
import com.brirafen.couriers.widget.dialog.LeaseOrderInfoDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartBoxInfoActivity extends BaseVBActivity<ActivitySmartBoxInfoBinding, LeaseOrderView2, SettingsView<LeaseOrderView2>> implements LeaseOrderView2 {

    private BoxCountAdapter adapter;

    /**
     * Rows for the adapter in a fixed order (index 0 large, 1 medium, 2 small); every method that
     * reads counts or sets prices relies on that order, and the adapter holds this same list, so
     * it is cleared and refilled in place, never replaced.
     */
    private List<BoxCountBean> boxCounts = new ArrayList<>();

    /**
     * Rental periods from the station details; empty when the details list none, in which case
     * prices stay zero and the time picker does nothing.
     */
    private List<BoxTimeBean> boxTimes = new ArrayList<>();

    OptionsPickerView pickerView;

    private BoxDetailBean boxDetail;

    /**
     * Index into boxTimes whose fees and duration go into both request builders; it is only
     * meaningful while boxTimes is non-empty.
     */
    private int selectedTimeIndex = 0;

    /**
     * Last lease response that passed the checks in showLeaseDetail; read back by the result
     * dialog and by getLeaseOrderInfo.
     */
    private LeaseOrderInfo leaseOrderInfo;

    private LoadingDialog loadingDialog;

    private LeaseOrderInfoDialog leaseOrderDialog;

    private String stationId;

    private String deviceGroupId;

    private String deviceGroupSN;

    private String deviceId;

    MessageDialog2 confirmDialog;

    /**
     * Individual boxes chosen in LeaseBoxInfoActivity; when non-empty they decide the per-size
     * counts and select the box-based lease path.
     */
    private List<BoxInfoBean> boxInfos = new ArrayList<>();

    private void bindClickListeners() {
        binding.leaseText.setOnClickListener(this);
        binding.selectBoxButton.setOnClickListener(this);
        binding.timeLayout.setOnClickListener(this);
    }

    /**
     * Type 1 lowers the row's count and type 2 raises it; a decrease stops at 0 and an increase
     * stops at the row's rest count, e.g. with 3 left and 3 selected, another add returns early.
     * Any other type writes the count back unchanged.
     */
    private void changeSelectCount(int type, int index) {
        int selectCount = boxCounts.get(index).getSelectCount();
        switch (type) {
            case 1:
                if (selectCount <= 0) {
                    return;
                }
                selectCount--;
                break;
            case 2:
                if (selectCount >= boxCounts.get(index).getRestCount()) {
                    return;
                }
                selectCount++;
                break;
        }
        boxCounts.get(index).setSelectCount(selectCount);
        adapter.notifyItemChanged(index);
        showTotalAndLeaseButton();
    }

    /** Shows the amount of the chosen boxes and enables leasing when their number is allowed. */
    private void showTotalAndLeaseButton() {
        binding.moneyText.setText("￥" + MoneyUtil.format(getTotalAmount()));
        int totalSelectCount = getTotalSelectCount();
        // boxDetail must already be set. With a rent limit of 5, totals 1 to 5 enable the lease
        // view, while 0 or 6 grey it out and disable it.
        if (totalSelectCount == 0 || totalSelectCount > boxDetail.getRentCount()) {
            binding.leaseText.setEnabled(false);
            binding.leaseText.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gray2));
        } else {
            binding.leaseText.setEnabled(true);
            binding.leaseText.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_bar_blue));
        }
    }

    /**
     * Counts and periods are rebuilt from boxDetail, so every count returns to the value given at
     * construction. With no details the lists stay empty and the adapter is not notified.
     */
    private void setupBoxCounts() {
        boxCounts.clear();
        boxTimes.clear();
        if (boxDetail == null) {
            return;
        }
        binding.nameText.setText(boxDetail.getStationName());
        binding.addressText.setText(boxDetail.getStationArea());
        binding.leaseMaxCountText.setText(String.valueOf(boxDetail.getRentCount()));
        if (boxDetail.getData() == null || boxDetail.getData().size() <= 0) {
            boxCounts.add(new BoxCountBean("大格口", boxDetail.getLargeGrid(), 0.0, 0));
            boxCounts.add(new BoxCountBean("中格口", boxDetail.getMediumGrid(), 0.0, 0));
            boxCounts.add(new BoxCountBean("小格口", boxDetail.getSmallGrid(), 0.0, 0));
        } else {
            boxTimes.addAll(boxDetail.getData());
            boxCounts.add(new BoxCountBean("大格口", boxDetail.getLargeGrid(), boxTimes.get(0).getLargeFee(), 0));
            boxCounts.add(new BoxCountBean("中格口", boxDetail.getMediumGrid(), boxTimes.get(0).getMediumFee(), 0));
            boxCounts.add(new BoxCountBean("小格口", boxDetail.getSmallGrid(), boxTimes.get(0).getSmallFee(), 0));
            selectTimeOption(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sums count times unit price across rows, e.g. 2 large at 5.0 plus 1 small at 2.5 gives 12.5.
     */
    private double getTotalAmount() {
        double total = 0;
        for (int i = 0; i < boxCounts.size(); i++) {
            total += boxCounts.get(i).getSelectCount() * boxCounts.get(i).getPrice();
        }
        return total;
    }

    private int getTotalSelectCount() {
        int total = 0;
        for (int i = 0; i < boxCounts.size(); i++) {
            total += boxCounts.get(i).getSelectCount();
        }
        return total;
    }

    /**
     * Out-of-range or null entries are ignored, so the labels keep their previous text. Only the
     * part before the first space of start and end is shown, which drops a time-of-day part when
     * the value has one.
     */
    private void showRentTime(int index) {
        if (boxDetail == null || boxDetail.getData() == null || boxDetail.getData().size() == 0
                || boxDetail.getData().size() <= index
                || boxDetail.getData().get(index) == null) {
            return;
        }
        binding.timeText.setText(boxDetail.getData().get(index).getTime() + "天");
        if (StringUtils.isNotEmpty(boxDetail.getData().get(index).getStartTime())) {
            String[] startDateTime = boxDetail.getData().get(index).getStartTime().split(" ");
            if (StringUtils.isNotEmpty(boxDetail.getData().get(index).getEndTime())) {
                String[] endDateTime = boxDetail.getData().get(index).getEndTime().split(" ");
                if (startDateTime.length > 0 && endDateTime.length > 0) {
                    binding.dateText.setText(startDateTime[0] + "--" + endDateTime[0]);
                }
            }
        }
    }

    private void showTimePicker() {
        if (boxTimes.size() == 0) {
            return;
        }
        // Labels are built in boxTimes order, so the picker's first option index is also the
        // boxTimes index.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < boxTimes.size(); i++) {
            items.add(boxTimes.get(i).getTime() + "天      " + boxTimes.get(i).getStartTime() + "--" + boxTimes.get(i).getEndTime());
        }

        // A new picker is built on every call, so it always reflects the current periods.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                selectTimeOption(option1);
            }
        });

        builder.setTitleText("租用周期");
        // Cyclic scrolling lets the list wrap from the last period back to the first.
        builder.setCyclic(true);
        pickerView = builder.build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * Callers must ensure the three rows already exist; setupBoxCounts builds them before its own
     * call. The selected flag is set on exactly one period.
     */
    private void selectTimeOption(int index) {
        selectedTimeIndex = index;
        boxTimes.get(index).setSelect(true);
        for (int i = 0; i < boxTimes.size(); i++) {
            if (i == index) {
                boxTimes.get(i).setSelect(true);
            } else {
                boxTimes.get(i).setSelect(false);
            }
        }
        // Only prices change here; counts stay the same, so the lease view's enabled state needs
        // no update, only the total.
        boxCounts.get(0).setPrice(boxTimes.get(index).getLargeFee());
        boxCounts.get(1).setPrice(boxTimes.get(index).getMediumFee());
        boxCounts.get(2).setPrice(boxTimes.get(index).getSmallFee());
        showRentTime(index);
        adapter.notifyDataSetChanged();
        binding.moneyText.setText("￥" + MoneyUtil.format(getTotalAmount()));
    }

    private void showLeaseOrderResult() {
        if (leaseOrderInfo == null || leaseOrderInfo.getData() == null) {
            if (leaseOrderInfo != null) {
                ToastUtils.showToastIfNotNull(context, leaseOrderInfo.getExcuteMsg());
            } else {
                ToastUtils.showToastIfNotNull(context, "下单失败，请重试");
            }
        } else {
            // Only transaction types 2 and 3 open the order dialog; any other type just shows the
            // server message.
            if (leaseOrderInfo.getTranType() == 2 || leaseOrderInfo.getTranType() == 3) {
                leaseOrderDialog = new LeaseOrderInfoDialog(context);
                leaseOrderDialog.show();
                leaseOrderDialog.showOrderInfo(leaseOrderInfo);
                leaseOrderDialog.setOnLeaseActionListener(new LeaseOrderInfoDialog.OnLeaseActionListener() {
                    @Override
                    public void onPay() {
                        // Paying opens the order screen for this order id; cancelling dismisses
                        // the dialog and hands over to the presenter.
                        startActivity(new Intent(context, LeaseOrderInfoActivity.class)
                                .putExtra("params_one", leaseOrderInfo.getOrderId()));
                    }

                    @Override
                    public void onCancel() {
                        leaseOrderDialog.dismiss();
                        getPresenter().showSettingsLoading();
                    }
                });
            } else {
                ToastUtils.showToastIfNotNull(context, leaseOrderInfo.getExcuteMsg());
            }
        }
    }

    /**
     * At most one tip dialog is shown at a time; a second call while it is showing is dropped.
     */
    private void showLeaseTipDialog(int type, String tipMsg) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new MessageDialog2(context);
        confirmDialog.show();
        confirmDialog.setContent(tipMsg);
        confirmDialog.setTitleText("温馨提示");
        confirmDialog.setEnterText("确定");
        confirmDialog.setCancelText("取消");
        confirmDialog.setListener(new MessageDialog2.MessageDialogListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                // Type 2 confirmation opens the user's lease list; type 1 only dismisses the
                // dialog.
                if (type == 2) {
                    startActivity(new Intent(SmartBoxInfoActivity.this, MyLeaseActivity.class));
                }
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void showLeaseDetail(LeaseOrderInfo orderInfo, String errorTip) {
        if (orderInfo == null) {
            showLeaseTipDialog(1, errorTip);
        } else if (!orderInfo.isExcuteResult()) {
            if (orderInfo.getTranType() == 7) {
                showLeaseTipDialog(2, orderInfo.getExcuteMsg());
            } else {
                showLeaseTipDialog(1, orderInfo.getExcuteMsg());
            }
        } else if (orderInfo.getData() == null || orderInfo.getData().size() == 0) {
            showLeaseTipDialog(1, "服务器返回租用数据为空");
        } else {
            this.leaseOrderInfo = orderInfo;
            // Adds box numbers of entries whose status is false, e.g. entries (false, 2) and
            // (true, 3) give 2, which opens the result dialog; a sum of 0 goes straight to the
            // order screen.
            int totalBoxCount = 0;
            for (int i = 0; i < orderInfo.getData().size(); i++) {
                if (!orderInfo.getData().get(i).isStatus()) {
                    totalBoxCount += orderInfo.getData().get(i).getBoxNumber();
                }
            }
            if (totalBoxCount > 0) {
                showLeaseOrderResult();
            } else {
                startActivity(new Intent(context, LeaseOrderInfoActivity.class)
                        .putExtra("params_one", orderInfo.getOrderId()));
            }
        }
    }

    @Override
    public Map<String, String> getLeaseParams() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("StationName", boxDetail.getStationName());
        params.put("StationArea", boxDetail.getStationArea());
        // A non-empty row list always has the three rows made by setupBoxCounts, so indexes 0 to 2
        // are valid.
        if (boxCounts.size() > 0) {
            params.put("OversizeGrid", "0");
            params.put("LargeGrid", boxCounts.get(0).getSelectCount() + "");
            params.put("MediumGrid", boxCounts.get(1).getSelectCount() + "");
            params.put("SmallGrid", boxCounts.get(2).getSelectCount() + "");
        }
        if (boxTimes.size() > 0) {
            params.put("OversizeGridFee", MoneyUtil.format(boxTimes.get(selectedTimeIndex).getOversizeFee()));
            params.put("LargeGridFee", MoneyUtil.format(boxTimes.get(selectedTimeIndex).getLargeFee()));
            params.put("MediumGridFee", MoneyUtil.format(boxTimes.get(selectedTimeIndex).getMediumFee()));
            params.put("SmallGridFee", MoneyUtil.format(boxTimes.get(selectedTimeIndex).getSmallFee()));
            params.put("Time", boxTimes.get(selectedTimeIndex).getTime() + "");
        } else {
            params.put("OversizeGridFee", "0.00");
            params.put("LargeGridFee", "0.00");
            params.put("MediumGridFee", "0.00");
            params.put("SmallGridFee", "0.00");
            params.put("Time", "0");
        }
        params.put("Amount", MoneyUtil.format(getTotalAmount()));
        params.put("DeviceGroupSN", deviceGroupSN);
        params.put("LeaseMode", "1");
        params.put("DeviceGroupId", deviceGroupId);
        params.put("StationId", stationId);
        params.put("DeviceId", deviceId);
        return params;
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("web_type", 2));
    }

    @Override
    public String getExpressNo() {
        return deviceGroupId;
    }

    @Override
    public String getBoxNo() {
        return deviceGroupSN;
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideLeaseProgress();
        if (leaseOrderDialog != null && leaseOrderDialog.isShowing()) {
            leaseOrderDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public SettingsView<LeaseOrderView2> createPresenter() {
        return new OrderDetailPresenter(context);
    }

    @Override
    protected ActivitySmartBoxInfoBinding createContentBinding() {
        return ActivitySmartBoxInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "格口租用";
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        if (getIntent().hasExtra("params_one")) {
            this.deviceGroupId = getIntent().getStringExtra("params_one");
        }
        if (getIntent().hasExtra("params_two")) {
            this.stationId = getIntent().getStringExtra("params_two");
        }
        if (getIntent().hasExtra("params_three")) {
            this.deviceGroupSN = getIntent().getStringExtra("params_three");
        }
        if (getIntent().hasExtra("params_five")) {
            this.deviceId = getIntent().getStringExtra("params_five");
        }
    }

    @Override
    public void showLeaseProgress() {
        if (loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLeaseProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLeaseResult(ResponseBooleanBean resultBean) {
    }

    @Override
    public LeaseOrderInfo getLeaseOrderInfo() {
        return leaseOrderInfo;
    }

    @Override
    public String getPhoneNumber() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        UploadLeaseBoxInfoBean uploadLeaseBoxInfoBean = new UploadLeaseBoxInfoBean(params);
        uploadLeaseBoxInfoBean.setStationName(boxDetail.getStationName());
        uploadLeaseBoxInfoBean.setStationArea(boxDetail.getStationArea());
        if (boxCounts.size() > 0) {
            uploadLeaseBoxInfoBean.setOversizeGrid(0);
            uploadLeaseBoxInfoBean.setLargeGrid(boxCounts.get(0).getSelectCount());
            uploadLeaseBoxInfoBean.setMediumGrid(boxCounts.get(1).getSelectCount());
            uploadLeaseBoxInfoBean.setSmallGrid(boxCounts.get(2).getSelectCount());
        }
        if (boxTimes.size() > 0) {
            uploadLeaseBoxInfoBean.setOversizeGridFee(boxTimes.get(selectedTimeIndex).getOversizeFee());
            uploadLeaseBoxInfoBean.setLargeGridFee(boxTimes.get(selectedTimeIndex).getLargeFee());
            uploadLeaseBoxInfoBean.setMediumGridFee(boxTimes.get(selectedTimeIndex).getMediumFee());
            uploadLeaseBoxInfoBean.setSmallGridFee(boxTimes.get(selectedTimeIndex).getSmallFee());
            uploadLeaseBoxInfoBean.setTime(boxTimes.get(selectedTimeIndex).getTime());
        }
        uploadLeaseBoxInfoBean.setAmount(MoneyUtil.format(getTotalAmount()));
        uploadLeaseBoxInfoBean.setDeviceGroupSN(deviceGroupSN);
        uploadLeaseBoxInfoBean.setLeaseMode(2);
        uploadLeaseBoxInfoBean.setData(boxInfos);
        uploadLeaseBoxInfoBean.setDeviceGroupId(deviceGroupId);
        uploadLeaseBoxInfoBean.setStationId(stationId);
        // The same values are collected as strings to compute the request signature
        Map<String, String> signData = new HashMap<>();
        signData.putAll(params);
        signData.put("StationName", boxDetail.getStationName());
        signData.put("StationArea", boxDetail.getStationArea());
        if (boxCounts.size() > 0) {
            signData.put("OversizeGrid", "0");
            signData.put("LargeGrid", boxCounts.get(0).getSelectCount() + "");
            signData.put("MediumGrid", boxCounts.get(1).getSelectCount() + "");
            signData.put("SmallGrid", boxCounts.get(2).getSelectCount() + "");
        }
        if (boxTimes.size() > 0) {
            signData.put("OversizeGridFee", boxTimes.get(selectedTimeIndex).getOversizeFee() + "");
            signData.put("LargeGridFee", boxTimes.get(selectedTimeIndex).getLargeFee() + "");
            signData.put("MediumGridFee", boxTimes.get(selectedTimeIndex).getMediumFee() + "");
            signData.put("SmallGridFee", boxTimes.get(selectedTimeIndex).getSmallFee() + "");
            signData.put("Time", boxTimes.get(selectedTimeIndex).getTime() + "");
        }
        signData.put("Amount", MoneyUtil.format(getTotalAmount()));
        signData.put("DeviceGroupSN", deviceGroupSN);
        signData.put("LeaseMode", "2");
        signData.put("DeviceGroupId", deviceGroupId);
        signData.put("StationId", stationId);
        // Data is signed as the JSON written by boxInfosToJson, so its field names and order must
        // stay in step with that writer.
        signData.put("Data", boxInfosToJson());
        // The signature is computed only after all values are collected and set before
        // serialization, so it ends up in the returned JSON.
        String signature = ParamEncryptor.sign(signData, AccountHelper.getToken());
        uploadLeaseBoxInfoBean.setSignature(signature);
        return new Gson().toJson(uploadLeaseBoxInfoBean);
    }

    @Override
    protected void initData() {
        setRightText(false, "租用说明");
        bindClickListeners();
        binding.boxRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same boxCounts list that the rest of the class edits, so a notify
        // call is enough to refresh the rows.
        adapter = new BoxCountAdapter(context, boxCounts);
        binding.boxRecycler.setAdapter(adapter);
        adapter.setCountListener(new BoxCountAdapter.OnCountChangeListener() {
            @Override
            public void onReduce(int position) {
                changeSelectCount(1, position);
            }

            @Override
            public void onAdd(int position) {
                changeSelectCount(2, position);
            }
        });
        // Leasing stays disabled until a count change or box selection makes the total valid.
        binding.leaseText.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are requested on every resume, so returning from another screen rebuilds the
        // rows; the counts come back from the boxes picked there.
        getPresenter().saveSettings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used when opening LeaseBoxInfoActivity. The previous picks
        // are always cleared, but an empty result makes the sync below return early, so the
        // current counts are kept.
        if (requestCode == 1001 && data != null) {
            String boxDetail = data.getStringExtra("params_four");
            boxInfos.clear();
            if (StringUtils.isNotEmpty(boxDetail)) {
                List<BoxInfoBean> boxInfoBeans = JsonUtils.parseList(boxDetail, BoxInfoBean.class);
                boxInfos.addAll(boxInfoBeans);
            }
            syncSelectCountsFromBoxes();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_lease:
                // With specific boxes picked the presenter's hideSettingsLoading path is used,
                // otherwise resetSettings; a zero total only shows a toast.
                if (getTotalSelectCount() > 0) {
                    if (boxInfos.size() > 0) {
                        getPresenter().hideSettingsLoading();
                    } else {
                        getPresenter().resetSettings();
                    }
                } else {
                    ToastUtils.showToastIfNotNull(context, "您未选择格口");
                }
                break;
            case R.id.btn_select_box:
                // Details must be loaded before boxes can be picked.
                if (boxDetail == null) {
                    return;
                }
                startActivityForResult(new Intent(context, LeaseBoxInfoActivity.class)
                        .putExtra("params_one", deviceGroupId)
                        .putExtra("params_two", "394"), 1001);
                break;
            case R.id.ll_time:
                showTimePicker();
                break;
        }
    }

    @Override
    public void showBoxDetail(BoxDetailBean data) {
        this.boxDetail = data;
        setupBoxCounts();
        syncSelectCountsFromBoxes();
    }

    @Override
    public String getOrderId() {
        return stationId;
    }

    /**
     * Recounts each size from the picked boxes and writes the totals over the row counts; with no
     * picked boxes it leaves the counts alone.
     */
    private void syncSelectCountsFromBoxes() {
        if (boxInfos == null || boxInfos.size() == 0) {
            return;
        }
        int largeSelected = 0;
        int mediumSelected = 0;
        int smallSelected = 0;
        int xlargeSelected = 0;
        for (int i = 0; i < boxInfos.size(); i++) {
            // Each picked box's CellStatus is set to 0 before it is counted, and that value is
            // what boxInfosToJson writes.
            boxInfos.get(i).setCellStatus(0);
            // Cell type 4 maps to large, 3 to medium and 2 to small, e.g. types 4, 4, 2 give 2
            // large, 0 medium and 1 small; other types are not counted.
            switch (boxInfos.get(i).getCellType()) {
                case 1:
                    xlargeSelected++;
                    break;
                case 2:
                    smallSelected++;
                    break;
                case 3:
                    mediumSelected++;
                    break;
                case 4:
                    largeSelected++;
                    break;
            }
        }
        if (boxCounts.size() > 0) {
            boxCounts.get(0).setSelectCount(largeSelected);
            boxCounts.get(1).setSelectCount(mediumSelected);
            boxCounts.get(2).setSelectCount(smallSelected);
            // Type 1 boxes are applied only when a fourth row exists, which setupBoxCounts does
            // not create.
            if (boxCounts.size() > 3) {
                boxCounts.get(3).setSelectCount(xlargeSelected);
            }
            adapter.notifyDataSetChanged();
            // These counts are not capped by each row's rest count, but the lease view is still
            // disabled when their total is above the rent limit.
            showTotalAndLeaseButton();
        }
    }

    /**
     * Writes the picked boxes with fixed field names in a fixed order, the same text that
     * getPhoneNumber signs and sends as Data.
     */
    private String boxInfosToJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(BoxInfoBean.class, new TypeAdapter<BoxInfoBean>() {
                    @Override
                    public void write(JsonWriter out, BoxInfoBean value) throws IOException {
                        out.beginObject();
                        out.name("SmartBoxId").value(value.getSmartBoxId());
                        out.name("CellSN").value(value.getCellSN());
                        out.name("CellSize").value(value.getCellSize());
                        out.name("CellType").value(value.getCellType());
                        out.name("SubsidiaryCode").value(value.getSubsidiaryCode());
                        out.name("SubsidiaryBoxCode").value(value.getSubsidiaryBoxCode());
                        out.name("DeskAB").value(value.getDeskAB());
                        out.name("CellPosition").value(value.getCellPosition());
                        out.name("CellStatus").value(value.getCellStatus());
                        out.name("SingleFee").value(value.getSingleFee());
                        out.endObject();
                    }

                    @Override
                    public BoxInfoBean read(JsonReader in) throws IOException {
                        return null;
                    }
                })
                .create();
        return gson.toJson(boxInfos);
    }

}
