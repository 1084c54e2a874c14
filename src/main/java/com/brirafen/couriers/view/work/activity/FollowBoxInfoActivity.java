/*
 * Lets the user book compartments of four sizes at a station for one of up to three appointment
 * times, then places a lease order through FollowOrderPresenter. Intent extras supply the ids, and
 * every onResume asks the presenter for details, which come back through showFollowDetail and
 * rebuild the rows and time buttons. The adapter's plus and minus presses go through
 * changeBoxCount. The lease button requests an order id, showFollowOrderId passes it on to
 * loadLeaseOrderInfo, and showLeaseInfo then shows a tip or a confirm dialog, or opens
 * FollowOrderInfoActivity. The rows, the selected slot and the detail are the state that
 * getRequestParams turns into request fields.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.BoxCountAdapter;
import com.brirafen.couriers.bean.BoxCountBean;
import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.FollowOrderId;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.binding.ActivityFollowBoxInfoBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.FollowOrderView;
import com.brirafen.couriers.presenter.FollowOrderPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog2;
import com.brirafen.couriers.widget.dialog.LeaseOrderInfoDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowBoxInfoActivity extends BaseVBActivity<ActivityFollowBoxInfoBinding, FollowOrderView, FollowOrderPresenter> implements FollowOrderView, View.OnClickListener {
    /**
     * Holds one row per size in the fixed order oversize, large, medium, small; selectTimeSlot and
     * getRequestParams address the rows by the indices 0 to 3.
     */
    private List<BoxCountBean> boxCounts = new ArrayList<>();
    private BoxCountAdapter boxAdapter;
    /**
     * Stays -1 until a slot is chosen; otherwise it indexes followDetail.getData().
     */
    private int selectedTimeIndex = -1;//选中的预约时间
    private FollowDetailBean followDetail;//返回的数据，包括箱子数，价格，预约时间
    private LoadingDialog loadingDialog;
    /**
     * Each id stays null when its intent extra is absent; the presenter reads them through
     * getFollowType (deviceGroupId), getFollowId (stationId) and getOrderId (deviceGroupSn).
     */
    private String deviceGroupId;
    private String stationId;
    private String deviceId;
    private int rentCount = 0;
    private String deviceGroupSn;
    /**
     * Kept so that a second tip is ignored while one is still visible.
     */
    private MessageDialog2 tipDialog;


    @Override
    protected String getTitleText() {
        return getString(R.string.box_appointment);
    }

    @Override
    protected ActivityFollowBoxInfoBinding createContentBinding() {
        return ActivityFollowBoxInfoBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        if (getIntent().hasExtra("params_one")) {
            deviceGroupId = getIntent().getStringExtra("params_one");
        }
        if (getIntent().hasExtra("params_two")) {
            stationId = getIntent().getStringExtra("params_two");
        }
        if (getIntent().hasExtra("params_three")) {
            deviceGroupSn = getIntent().getStringExtra("params_three");
        }
        if (getIntent().hasExtra("params_five")) {
            deviceId = getIntent().getStringExtra("params_five");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_time_one:
                selectTimeSlot(0);
                break;
            case R.id.tv_time_two:
                selectTimeSlot(1);
                break;
            case R.id.tv_time_three:
                selectTimeSlot(2);
                break;
            case R.id.tv_lease:
                // Leasing needs at least one selected box and a chosen time. The toast checks the
                // time first, so with a time chosen and a total of 0 it shows unselect_box.
                if (getTotalSelectCount() > 0 && selectedTimeIndex != -1) {
                    // Starts the chain order id → showFollowOrderId → loadLeaseOrderInfo →
                    // showLeaseInfo.
                    getPresenter().loadFollowOrderId();
                } else {
                    if (selectedTimeIndex == -1) {
                        ToastUtils.showToastIfNotNull(mContext, getString(R.string.unselect_appointment_time));
                    } else {
                        ToastUtils.showToastIfNotNull(mContext, getString(R.string.unselect_box));
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, and refreshBoxInfo recreates the rows with zero selected, so
        // returning to this screen clears the earlier choices.
        getPresenter().loadFollowDetail();
    }

    @Override
    protected void initData() {
        binding.boxRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        boxAdapter = new BoxCountAdapter(mContext, boxCounts);
        binding.boxRecycler.setAdapter(boxAdapter);
        // The adapter reports presses by row position; the type code is 1 for reduce and 2 for
        // add.
        boxAdapter.setCountListener(new BoxCountAdapter.OnCountChangeListener() {
            @Override
            public void onReduce(int position) {
                changeBoxCount(1, position);
            }

            @Override
            public void onAdd(int position) {
                changeBoxCount(2, position);
            }
        });

        binding.timeOne.setOnClickListener(this);
        binding.timeTwo.setOnClickListener(this);
        binding.timeThree.setOnClickListener(this);
        binding.lease.setOnClickListener(this);
    }

    /**
     * 改变格口数量
     *
     * @param type     1减少，2增加
     * @param position 格口下标
     */
    private void changeBoxCount(int type, int position) {
        // A count never drops below 0. An add is refused when the row reaches its rest count or
        // when the total across all rows reaches followDetail.getRentCount(). For example, with a
        // rent count of 3 and rows at 2 and 1, an add on any row is rejected even if that row
        // still has spare compartments.
        int count = boxCounts.get(position).getSelectCount();
        if (type == 1) {//减
            if (count <= 0) return;
            count--;
        } else if (type == 2) {//加
            if (count >= boxCounts.get(position).getRestCount() ||
                    getTotalSelectCount() >= followDetail.getRentCount()) {//超过空余格口数则不能再加
                return;
            }
            count++;
        }
        // Only the changed row is redrawn, but the amount is recomputed from every row.
        boxCounts.get(position).setSelectCount(count);
        boxAdapter.notifyItemChanged(position);
        binding.money.setText("支付金额：￥" + MoneyUtil.format(getTotalAmount()));
    }

    /**
     * 获取选中的格口总数量
     */
    private int getTotalSelectCount() {
        // Sums selectCount over all rows, giving 0 when the list is empty.
        int totalCount = 0;
        for (int i = 0; i < boxCounts.size(); i++) {
            totalCount += boxCounts.get(i).getSelectCount();
        }
        return totalCount;
    }

    /**
     * 获取总金额
     */
    private double getTotalAmount() {
        // Adds count × price per row. For example, 2 large at 5.0 plus 1 small at 2.5 gives 12.5,
        // which callers format with MoneyUtil.
        double totalAmount = 0;
        for (int i = 0; i < boxCounts.size(); i++) {
            totalAmount += boxCounts.get(i).getSelectCount() * boxCounts.get(i).getPrice();
        }
        return totalAmount;
    }

    /**
     * 显示格口数量及金额
     */
    private void refreshBoxInfo() {
        // Clears the rows and hides all three time buttons before the null check, so a null detail
        // leaves no stale rows or times.
        boxCounts.clear();
        binding.timeOne.setVisibility(View.GONE);
        binding.timeTwo.setVisibility(View.GONE);
        binding.timeThree.setVisibility(View.GONE);
        if (followDetail == null) return;
        binding.name.setText(followDetail.getStationName());
        binding.tvAddress.setText(followDetail.getStationArea());
        boxCounts.clear();

        // Copies the detail's rent count for the total shown below.
        rentCount = followDetail.getRentCount();

        // When time slots exist, the prices start from slot 0, and selectTimeSlot(0) then
        // highlights slot 0 and reapplies its prices. With no slots, every price is 0 and no slot
        // is selected here.
        if (followDetail.getData() != null && followDetail.getData().size() > 0) {
            boxCounts.add(new BoxCountBean(getString(R.string.large_box), followDetail.getOversizeGrid(), followDetail.getData().get(0).getOversizeFee(), 0));
            boxCounts.add(new BoxCountBean(getString(R.string.big_box), followDetail.getLargeGrid(), followDetail.getData().get(0).getLargeFee(), 0));
            boxCounts.add(new BoxCountBean(getString(R.string.middle_box), followDetail.getMediumGrid(), followDetail.getData().get(0).getMediumFee(), 0));
            boxCounts.add(new BoxCountBean(getString(R.string.small_box), followDetail.getSmallGrid(), followDetail.getData().get(0).getSmallFee(), 0));
            selectTimeSlot(0);
        } else {
            boxCounts.add(new BoxCountBean(getString(R.string.large_box), followDetail.getOversizeGrid(), 0, 0));
            boxCounts.add(new BoxCountBean(getString(R.string.big_box), followDetail.getLargeGrid(), 0, 0));
            boxCounts.add(new BoxCountBean(getString(R.string.middle_box), followDetail.getMediumGrid(), 0, 0));
            boxCounts.add(new BoxCountBean(getString(R.string.small_box), followDetail.getSmallGrid(), 0, 0));
        }

        // The total box shows the rent count, not the sum of the per-size rest counts.
        String restCount2 = "" + rentCount;
        binding.tvTotalCount.setText(restCount2);//空余格口数

        if (followDetail.getData() != null && followDetail.getData().size() > 0) {
            // One slot shows one button and two slots show two; the default branch covers three or
            // more and shows only the first three. A button is therefore only visible when its
            // index exists in getData(), which selectTimeSlot relies on.
            switch (followDetail.getData().size()) {
                case 1:
                    binding.timeOne.setVisibility(View.VISIBLE);
                    binding.timeOne.setText(followDetail.getData().get(0).getBookTimeStr());
                    break;
                case 2:
                    binding.timeOne.setVisibility(View.VISIBLE);
                    binding.timeOne.setText(followDetail.getData().get(0).getBookTimeStr());
                    binding.timeTwo.setVisibility(View.VISIBLE);
                    binding.timeTwo.setText(followDetail.getData().get(1).getBookTimeStr());
                    break;
                default:
                    binding.timeOne.setVisibility(View.VISIBLE);
                    binding.timeOne.setText(followDetail.getData().get(0).getBookTimeStr());
                    binding.timeTwo.setVisibility(View.VISIBLE);
                    binding.timeTwo.setText(followDetail.getData().get(1).getBookTimeStr());
                    binding.timeThree.setVisibility(View.VISIBLE);
                    binding.timeThree.setText(followDetail.getData().get(2).getBookTimeStr());
                    break;
            }
        }

        //显示格口数据
        boxAdapter.notifyDataSetChanged();
    }

    /**
     * 选择预约时间
     *
     * @param index 0表示选中第一个，1表示选中第二个，2表示选中第三个
     */
    private void selectTimeSlot(int index) {
        //默认都是普通字体颜色+灰色背景
        binding.timeOne.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        binding.timeTwo.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        binding.timeThree.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
        binding.timeOne.setBackgroundResource(R.drawable.bg_gray_radius_5dp);
        binding.timeTwo.setBackgroundResource(R.drawable.bg_gray_radius_5dp);
        binding.timeThree.setBackgroundResource(R.drawable.bg_gray_radius_5dp);
        //改变选中项的字体和背景色
        switch (index) {
            case 0:
                binding.timeOne.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                binding.timeOne.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                break;
            case 1:
                binding.timeTwo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                binding.timeTwo.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                break;
            case 2:
                binding.timeThree.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                binding.timeThree.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                break;
        }

        //重新设置各个预约时间段对应的预约价格
        boxCounts.get(0).setPrice(followDetail.getData().get(index).getOversizeFee());
        boxCounts.get(1).setPrice(followDetail.getData().get(index).getLargeFee());
        boxCounts.get(2).setPrice(followDetail.getData().get(index).getMediumFee());
        boxCounts.get(3).setPrice(followDetail.getData().get(index).getSmallFee());

        // Prices change but the selected counts are kept, so the total is re-priced. For example,
        // 2 large boxes at 5.0 in slot 0 become 2 × 4.0 = 8.0 if slot 1 charges 4.0.
        selectedTimeIndex = index;
        boxAdapter.notifyDataSetChanged();
        binding.money.setText("支付金额：￥" + MoneyUtil.format(getTotalAmount()));
    }

    private LeaseOrderInfoDialog confirmDialog;
    private LeaseOrderInfo leaseOrderInfo;

    /**
     * Type 1 is a plain notice. Type 2 also opens MyLeaseActivity on confirm. While a tip is
     * showing, a new message is dropped.
     */
    private void showTipDialog(final int type, String message) {
        if (tipDialog != null && tipDialog.isShowing()) return;
        tipDialog = new MessageDialog2(mContext);
        tipDialog.show();
        tipDialog.setContent(message);
        tipDialog.setTitleText(getString(R.string.warm_prompt));
        tipDialog.setEnterText(getString(R.string.alert_ok));
        tipDialog.setCancelText(getString(R.string.alert_cancel));
        tipDialog.setListener(new MessageDialog2.MessageDialogListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                if (type == 2) {
                    Intent intent = new Intent(FollowBoxInfoActivity.this, MyLeaseActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Reads the stored leaseOrderInfo and toasts its message, or a generic failure, when it or its
     * data is missing. Only tranType 2 or 3 opens the confirm dialog, where paying opens the order
     * screen and cancelling dismisses the dialog and calls submitFollowOrder. Any other type just
     * toasts its message.
     */
    private void showLeaseConfirm() {
        if (leaseOrderInfo == null || leaseOrderInfo.getData() == null) {
            if (leaseOrderInfo != null) {
                ToastUtils.showToastIfNotNull(mContext, leaseOrderInfo.getExcuteMsg());
            } else {
                ToastUtils.showToastIfNotNull(mContext, getString(R.string.submit_order_fail));
            }
            return;
        }
        if (leaseOrderInfo.getTranType() == 2 || leaseOrderInfo.getTranType() == 3) {
            confirmDialog = new LeaseOrderInfoDialog(mContext);
            confirmDialog.show();
            confirmDialog.showOrderInfo(leaseOrderInfo);
            confirmDialog.setOnLeaseActionListener(new LeaseOrderInfoDialog.OnLeaseActionListener() {
                @Override
                public void onPay() {
                    startActivity(new Intent(mContext, FollowOrderInfoActivity.class).putExtra("params_one", leaseOrderInfo.getOrderId()));
                }

                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                    getPresenter().submitFollowOrder();

                }
            });
        } else {
            ToastUtils.showToastIfNotNull(mContext, leaseOrderInfo.getExcuteMsg());
        }

    }


    @Override
    public FollowOrderPresenter createPresenter() {
        return new FollowOrderPresenter(mContext);
    }

    @Override
    public void showLeaseInfo(LeaseOrderInfo leaseOrderInfo, String message) {
        // A null result shows the presenter's message. A failed result with tranType 7 shows a tip
        // that leads to MyLeaseActivity; other failures show a plain tip.
        if (leaseOrderInfo == null) {
            showTipDialog(1, message);
            return;
        }
        if (!leaseOrderInfo.isExcuteResult()) {
            if (leaseOrderInfo.getTranType() == 7) {
                showTipDialog(2, leaseOrderInfo.getExcuteMsg());
            } else {
                showTipDialog(1, leaseOrderInfo.getExcuteMsg());
            }

        } else {
            // A successful result must carry at least one data item; otherwise a load-failure tip
            // is shown and nothing is stored.
            if (leaseOrderInfo.getData() == null || leaseOrderInfo.getData().size() == 0) {
                showTipDialog(1, getString(R.string.load_data_fail));
                return;
            }
            // Stored before counting, so showLeaseConfirm and getLeaseOrderInfo see this result.
            this.leaseOrderInfo = leaseOrderInfo;
            // Sums boxNumber over the items whose status is false. Items (false, 2) and (true, 1)
            // give 2, which opens the confirm dialog; a sum of 0 goes straight to the order screen
            // with the order id.
            int num = 0;
            for (int i = 0; i < leaseOrderInfo.getData().size(); i++) {
                if (!leaseOrderInfo.getData().get(i).isStatus()) {
                    num = num + leaseOrderInfo.getData().get(i).getBoxNumber();
                }
            }
            if (num > 0) {
                showLeaseConfirm();
            } else {
                startActivity(new Intent(mContext, FollowOrderInfoActivity.class).putExtra("params_one", leaseOrderInfo.getOrderId()));
            }
        }

    }

    @Override
    public void showDeleteResult(ResponseBooleanBean booleanBean) {

    }

    @Override
    public void showFollowOrderId(FollowOrderId orderId) {
        getPresenter().loadLeaseOrderInfo(orderId);
    }

    @Override
    public void showLoading() {
        // One dialog is created on first use and reused for every later load.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so hideLoading may be called before
        // any showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getFollowId() {
        return stationId;
    }

    @Override
    public String getFollowType() {
        return deviceGroupId;
    }

    @Override
    public void showFollowDetail(FollowDetailBean followDetail) {
        this.followDetail = followDetail;
        refreshBoxInfo();
    }

    @Override
    public LeaseOrderInfo getLeaseOrderInfo() {
        return leaseOrderInfo;
    }

    @Override
    public String getOrderId() {
        return deviceGroupSn;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // followDetail must be non-null, because its name and area are read without a check.
        // Counts are added only once the rows exist. Fees and Time come from the selected slot;
        // when no slot is selected they are "0.00" and "0". Amount uses the current row prices, so
        // it matches the amount on screen.
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        params.put("StationName", followDetail.getStationName());
        params.put("StationArea", followDetail.getStationArea());
        if (boxCounts.size() > 0) {
            params.put("OversizeGrid", boxCounts.get(0).getSelectCount() + "");
            params.put("LargeGrid", boxCounts.get(1).getSelectCount() + "");
            params.put("MediumGrid", boxCounts.get(2).getSelectCount() + "");
            params.put("SmallGrid", boxCounts.get(3).getSelectCount() + "");
        }
        if (selectedTimeIndex != -1) {
            params.put("OversizeGridFee", MoneyUtil.format(followDetail.getData().get(selectedTimeIndex).getOversizeFee()));
            params.put("LargeGridFee", MoneyUtil.format(followDetail.getData().get(selectedTimeIndex).getLargeFee()));
            params.put("MediumGridFee", MoneyUtil.format(followDetail.getData().get(selectedTimeIndex).getMediumFee()));
            params.put("SmallGridFee", MoneyUtil.format(followDetail.getData().get(selectedTimeIndex).getSmallFee()));
            params.put("Time", followDetail.getData().get(selectedTimeIndex).getBookTime() + "");
        } else {
            params.put("OversizeGridFee", "0.00");
            params.put("LargeGridFee", "0.00");
            params.put("MediumGridFee", "0.00");
            params.put("SmallGridFee", "0.00");
            params.put("Time", "0");
        }
        params.put("Amount", MoneyUtil.format(getTotalAmount()));
        params.put("DeviceGroupSN", deviceGroupSn);
        params.put("DeviceGroupId", deviceGroupId);
        params.put("StationId", stationId);
        params.put("DeviceId", deviceId);
        return params;
    }
}
