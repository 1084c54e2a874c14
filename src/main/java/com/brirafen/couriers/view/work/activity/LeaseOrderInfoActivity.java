/*
 * Shows one lease order: its station, the fee and count for each locker size, the total, the times
 * and the status, and for an unpaid order a pay button with a payment countdown. The device group
 * id comes from the params_one extra and is handed to the contract through getLeaseNo. Each resume
 * calls the presenter's hideSearchEmpty, and the order then arrives in showLeaseBox, which stores
 * it and redraws the screen. An unpaid order starts a Handler countdown that ticks each second and
 * hides the pay button at zero. Tapping pay calls the presenter only once an order is loaded, and
 * showLeaseOperation opens the result screen or shows the returned message.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.binding.LeaseOrderInfoBinding;
import com.brirafen.couriers.contract.LeaseView;
import com.brirafen.couriers.contract.SearchEmptyView;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.presenter.LeaseOrderPresenter3;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;

public class LeaseOrderInfoActivity extends BaseVBActivity<LeaseOrderInfoBinding, LeaseView,
        SearchEmptyView<LeaseView>> implements LeaseView {

    private LoadingDialog loadingDialog;

    private LeaseOrderBean orderBean;

    /**
     * Seconds left to pay; set by startCountdown and lowered by one on each tick.
     */
    private int remainingSeconds = 0;
    private String deviceGroupId;
    private String orderNo;


    /**
     * Message 1 is a one-second tick and message 0 ends the countdown by hiding the pay button.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    binding.btnGoPay.setVisibility(View.GONE);
                    break;
                case 1:
                    // Decrements before redrawing, so at 1 second left the next tick shows 00:00
                    // and message 0 follows at once.
                    remainingSeconds--;
                    updateCountdownView();
                    if (remainingSeconds > 0) {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        countdownHandler.sendEmptyMessage(0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void startCountdown() {
        int orderOverTime = orderBean.getOrderOverTime();
        // Allowed minutes times 60, less the seconds DateUtils measures; with 15 minutes and 125
        // elapsed, 900 − 125 = 775 s, shown as 12:55.
        remainingSeconds = orderOverTime * 60;
        int secondsBetweenDateTimes = DateUtils.secondsBetweenDateTimes(orderNo, orderBean.getCreateTime());
        remainingSeconds -= secondsBetweenDateTimes;
        // A window that has already run out draws nothing and schedules no tick, so the pay button
        // stays hidden as showOrderInfo left it.
        if (remainingSeconds > 0) {
            updateCountdownView();
            if (countdownHandler != null) {
                // Earlier ticks are cleared first, so reloading the order never runs two
                // countdowns at once.
                countdownHandler.removeCallbacksAndMessages(null);
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    protected LeaseOrderInfoBinding createContentBinding() {
        return LeaseOrderInfoBinding.inflate(getLayoutInflater());
    }

    private void setupClickListeners() {
        binding.btnGoPay.setOnClickListener(this);
    }

    private void showOrderInfo() {
        if (orderBean == null) {
            return;
        }

        // Hidden by default; only the unpaid branch shows it again, through updateCountdownView.
        binding.btnGoPay.setVisibility(View.GONE);

        int orderStatus = orderBean.getOrderStatus();

        // 1 is unpaid, 2 in use, 3 and 4 cancelled, 5 expired; any other value leaves both panels
        // as the layout set them and only fills the shared fields below.
        switch (orderStatus) {
            case 1:
                //未付款
                binding.llNoPay.setVisibility(View.VISIBLE);
                binding.llPay.setVisibility(View.GONE);
                startCountdown();
                break;
            case 2:
                binding.llNoPay.setVisibility(View.GONE);
                binding.llPay.setVisibility(View.VISIBLE);
                binding.tvOrderState.setText("租用中");
                binding.tvOrderNote.setText("格口已租用，请使用！");
                break;

            case 3:
            case 4:
                //取消
                binding.llNoPay.setVisibility(View.GONE);
                binding.llPay.setVisibility(View.VISIBLE);
                binding.tvOrderState.setText("已取消");
                binding.tvOrderNote.setText("租用已取消，如需使用请重新租用！");
                break;
            case 5:
                //到期
                binding.llNoPay.setVisibility(View.GONE);
                binding.llPay.setVisibility(View.VISIBLE);
                binding.tvOrderState.setText("已到期");
                binding.tvOrderNote.setText("租用已到期，如需使用请重新租用！");
                break;

            default:
                break;
        }

        // These fields are filled for every status.
        binding.tvName.setText(orderBean.getStationName());
        binding.tvAddress.setText(orderBean.getDetailedAddress());

        binding.tvSuper.setText("超大格口 （" + MoneyUtil.formatAmount(orderBean.getOversizeGridFee()) + "元）");
        binding.tvBig.setText("大格口 （" + MoneyUtil.formatAmount(orderBean.getLargeGridFee()) + "元）");
        binding.tvMiddle.setText("中格口 （" + MoneyUtil.formatAmount(orderBean.getMediumGridFee()) + "元）");
        binding.tvSmall.setText("小格口 （" + MoneyUtil.formatAmount(orderBean.getSmallGridFee()) + "元）");

        binding.tvSuperCount.setText("X" + orderBean.getOversizeGridNumber());
        binding.tvBigCount.setText("X" + orderBean.getLargeGridNumber());
        binding.tvMiddleCount.setText("X" + orderBean.getMediumGridNumber());
        binding.tvSmallCount.setText("X" + orderBean.getSmallGridNumber());

        binding.tvTotalMoney.setText("￥" + MoneyUtil.formatAmount(orderBean.getAmount()));
        binding.tvCreateTime.setText("下单时间 " + orderBean.getCreateTime());
        binding.tvExpireTime.setText("租用时间 " + orderBean.getLeaseTime() + "--" + orderBean.getExprieTime());
        binding.tvAppoint.setText("租用周期 " + orderBean.getAppointmentTime() + "天");
        binding.tvOrder.setText("订单编号 " + orderBean.getOrderId());
    }

    private void updateCountdownView() {
        // Each redraw makes the pay button visible and enabled again, undoing the disabled state
        // set in initData.
        binding.btnGoPay.setVisibility(View.VISIBLE);
        binding.btnGoPay.setEnabled(true);

        if (remainingSeconds <= 0) {
            binding.tvMinute1.setText("0");
            binding.tvMinute2.setText("0");
            binding.tvSecond1.setText("0");
            binding.tvSecond2.setText("0");
        } else {
            // Minutes and seconds each fill two single-digit views: 775 s gives 12 minutes as
            // "1","2" and 55 seconds as "5","5", while 65 s gives "0","1" and "0","5".
            int minutes = remainingSeconds / 60;
            if (minutes <= 0) {
                binding.tvMinute1.setText("0");
                binding.tvMinute2.setText("0");
            } else if (minutes < 10) {
                binding.tvMinute1.setText("0");
                binding.tvMinute2.setText(String.valueOf(minutes));
            } else {
                binding.tvMinute1.setText(String.valueOf(minutes).substring(0, 1));
                binding.tvMinute2.setText(String.valueOf(minutes).substring(1, 2));
            }

            int seconds = remainingSeconds - minutes * 60;
            if (seconds <= 0) {
                binding.tvSecond1.setText("0");
                binding.tvSecond2.setText("0");
            } else if (seconds < 10) {
                binding.tvSecond1.setText("0");
                binding.tvSecond2.setText(String.valueOf(seconds));
            } else {
                binding.tvSecond1.setText(String.valueOf(seconds).substring(0, 1));
                binding.tvSecond2.setText(String.valueOf(seconds).substring(1, 2));
            }
        }
    }

    @Override
    public void showLeaseEmpty() {
        // Created once, then shown again on later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public SearchEmptyView<LeaseView> createPresenter() {
        return new LeaseOrderPresenter3(context);
    }

    @Override
    public void showLeaseBox(LeaseOrderBean bean, String orderNo) {
        orderBean = bean;
        this.orderNo = orderNo;

        showOrderInfo();
    }

    @Override
    public void showLeaseOperation(ResponseBooleanBean bean) {
        // A true result opens the result screen; otherwise the server's message is shown.
        if (bean.isExcuteResult()) {
            startActivity(new Intent(this, LeaseBoxResultActivity.class));
        } else {
            ToastUtils.showToastIfNotNull(context, bean.getExcuteMsg());
        }
    }

    @Override
    public void hideLeaseEmpty() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public LeaseOrderBean getLeaseOrder() {
        return orderBean;
    }

    @Override
    public String getLeasePhone() {
        // Returns the station id as text, or an empty string before an order has loaded.
        return orderBean == null ? "" : String.valueOf(orderBean.getStationId());
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();

        // Kept so getLeaseNo can return it to the presenter.
        deviceGroupId = getIntent().getStringExtra("params_one");
    }

    @Override
    public String getLeaseNo() {
        return deviceGroupId;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_go_pay) {
            // Without a loaded order the presenter isn't called and a load-failure message is
            // shown.
            if (orderBean != null) {
                getPresenter().showSearchEmpty();
            } else {
                ToastUtils.showToastIfNotNull(context, "加载数据失败");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().hideSearchEmpty();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending ticks are cleared on stop, so no timer fires against a stopped screen; the
        // countdown starts again when the order reloads on resume.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the handler after clearing it makes startCountdown skip scheduling if an order
        // arrives after destroy.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
    }

    @Override
    protected void initData() {
        setupClickListeners();

        // Stays disabled until a countdown redraw enables it.
        binding.btnGoPay.setEnabled(false);
    }

    @Override
    protected String getTitleText() {
        return "租用详情";
    }

}
