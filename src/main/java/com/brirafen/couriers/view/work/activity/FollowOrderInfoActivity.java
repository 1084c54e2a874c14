/*
 * Shows one lease order and, while it is unpaid, a minutes-and-seconds countdown to its payment
 * deadline with a pay button. Each onResume asks the presenter to load the order. showLeaseOrder
 * stores the order with the server time, and bindOrderInfo picks the status layout and fills in
 * prices, counts and times. For status 1, startCountdown works out the remaining seconds and
 * CountdownHandler ticks once a second, redrawing the digits until it hides the pay button. The
 * handler is dropped in onStop and recreated in onResume, so ticks run only while the screen is
 * visible.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.binding.ActivityFollowOrderInfoBinding;
import com.brirafen.couriers.contract.LeaseOrderView3;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.presenter.LeaseOrderPresenter2;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;

public class FollowOrderInfoActivity extends BaseVBActivity<ActivityFollowOrderInfoBinding, LeaseOrderView3, LeaseOrderPresenter2> implements LeaseOrderView3 {

    /**
     * Seconds left before the unpaid order's deadline; message 1 of CountdownHandler decrements it
     * and refreshCountdownView reads it.
     */
    private int remainingSeconds = 0;
    /**
     * Order number from the "params_one" extra, returned by getOrderNo.
     */
    private String paramOne;
    /**
     * Server clock value from the last load, used as "now" when the remaining seconds are
     * computed.
     */
    private String serverTime;
    private LeaseOrderBean leaseOrder;
    private CountdownHandler countdownHandler;
    private LoadingDialog loadingDialog;

    @Override
    public LeaseOrderPresenter2 createPresenter() {
        return new LeaseOrderPresenter2(context);
    }

    @Override
    protected ActivityFollowOrderInfoBinding createContentBinding() {
        return ActivityFollowOrderInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showLeaseOrder(LeaseOrderBean leaseOrder, String serverTime) {
        this.leaseOrder=leaseOrder;
        this.serverTime = serverTime;
        bindOrderInfo();
    }

    private void bindOrderInfo() {
        if (leaseOrder == null) {
            return;
        }
        // The pay button starts hidden for every status; only the status-1 countdown makes it
        // visible again.
        binding.btnGoPay.setVisibility(View.GONE);

        // Status 1 uses the unpaid layout with a countdown. Statuses 2, 3/4 and 5 share the paid
        // layout and differ only in state text and note. Any other value leaves both layouts as
        // they were.
        switch (leaseOrder.getOrderStatus()) {
            case 1:
                binding.llNoPay.setVisibility(View.VISIBLE);
                binding.llPay.setVisibility(View.GONE);
                startCountdown();
                break;
            case 2:
                binding.llNoPay.setVisibility(View.GONE);
                binding.llPay.setVisibility(View.VISIBLE);
                binding.tvOrderState.setText(R.string.in_the_appointment);
                binding.tvOrderNote.setText(R.string.box_is_appointment_please_use_it);
                break;
            case 3:
            case 4:
                binding.llNoPay.setVisibility(View.GONE);
                binding.llPay.setVisibility(View.VISIBLE);
                binding.tvOrderState.setText("已取消");
                binding.tvOrderNote.setText(R.string.appointment_is_cancel_tips);
                break;
            case 5:
                binding.llNoPay.setVisibility(View.GONE);
                binding.llPay.setVisibility(View.VISIBLE);
                binding.tvOrderState.setText(R.string.was_due);
                binding.tvOrderNote.setText(R.string.appointment_was_due_tips);
                break;
        }

        binding.tvName.setText(leaseOrder.getStationName());
        binding.tvAddress.setText(leaseOrder.getDetailedAddress());
        // Each fee is formatted by MoneyUtil and appended in full-width parentheses after its box
        // size label.
        binding.tvSuper.setText(getString(R.string.large_box) + " （" + MoneyUtil.formatMoney(leaseOrder.getOversizeGridFee()) + "元）");
        binding.tvBig.setText(getString(R.string.big_box) + " （" + MoneyUtil.formatMoney(leaseOrder.getLargeGridFee()) + "元）");
        binding.tvMiddle.setText(getString(R.string.middle_box) + " （" + MoneyUtil.formatMoney(leaseOrder.getMediumGridFee()) + "元）");
        binding.tvSmall.setText(getString(R.string.small_box) + " （" + MoneyUtil.formatMoney(leaseOrder.getSmallGridFee()) + "元）");
        binding.tvSuperCount.setText("X" + leaseOrder.getOversizeGridNumber());
        binding.tvBigCount.setText("X" + leaseOrder.getLargeGridNumber());
        binding.tvMiddleCount.setText("X" + leaseOrder.getMediumGridNumber());
        binding.tvSmallCount.setText("X" + leaseOrder.getSmallGridNumber());
        binding.tvTotalMoney.setText("￥" + MoneyUtil.formatMoney(leaseOrder.getAmount()));

        binding.tvCreateTime.setText(getString(R.string.order_create_time) + " " + leaseOrder.getCreateTime());
        // The appointment period is shown as the stored number followed by the hour unit string.
        binding.tvExpireTime.setText(getString(R.string.appointment_period) + " " + leaseOrder.getAppointmentTime() + getString(R.string.hour));
        binding.tvOrder.setText(getString(R.string.order_number) + " " + leaseOrder.getOrderId());
    }

    @Override
    public void showSubmitResult(ResponseBooleanBean responseInfo) {
        if (responseInfo.isExcuteResult()) {
            startActivity(new Intent(this, LeaseBoxResultActivity.class));
        } else {
            ToastUtils.showToastIfNotNull(context, responseInfo.getExcuteMsg());
        }
    }

    @Override
    public void clearForm() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public LeaseOrderBean getLeaseOrder() {
        return leaseOrder;
    }

    @Override
    public String getOrderId() {
        return leaseOrder == null ? "" : String.valueOf(leaseOrder.getStationId());
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }


    /**
     * Computes the seconds left and, if there are any, draws them and schedules the first tick one
     * second later. Example: an order deadline of 15 minutes gives 900 seconds; if DateUtils
     * reports 125 seconds between the server time and the creation time, 775 remain, shown as
     * 12:55.
     */
    private void startCountdown() {
        // Clears any pending tick first, because every reload calls this again and a second
        // scheduled message would make the clock run twice as fast.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        remainingSeconds = leaseOrder.getOrderOverTime() * 60 - DateUtils.secondsBetweenDateTimes(serverTime, leaseOrder.getCreateTime());
        // When the deadline has passed, nothing is drawn or scheduled, so the pay button hidden by
        // bindOrderInfo stays hidden.
        if (remainingSeconds > 0) {
            refreshCountdownView();
            // No tick is scheduled while the handler is null, which is the case between onStop and
            // the next onResume.
            if (countdownHandler != null) {
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Splits remainingSeconds into two minute digits and two second digits, padding values under
     * ten with a leading zero; zero or negative input shows 00:00. Each call also makes the pay
     * button visible and enabled.
     */
    private void refreshCountdownView() {
        binding.btnGoPay.setVisibility(View.VISIBLE);
        binding.btnGoPay.setEnabled(true);
        if (remainingSeconds <= 0) {
            binding.tvMinute1.setText("0");
            binding.tvMinute2.setText("0");
            binding.tvSecond1.setText("0");
            binding.tvSecond2.setText("0");
        } else {
            int minute = remainingSeconds / 60;
            if (minute <= 0) {
                binding.tvMinute1.setText("0");
                binding.tvMinute2.setText("0");
            } else {
                if (minute < 10) {
                    binding.tvMinute1.setText("0");
                    binding.tvMinute2.setText(String.valueOf(minute));
                } else {
                    // Minutes of ten or more are shown as their first two characters, so 12
                    // minutes becomes "1" and "2".
                    binding.tvMinute1.setText(String.valueOf(minute).substring(0, 1));
                    binding.tvMinute2.setText(String.valueOf(minute).substring(1, 2));
                }
            }
            // The seconds left over after whole minutes, 0 to 59; for 775 seconds, minute is 12
            // and second is 775 - 720 = 55.
            int second = remainingSeconds - minute * 60;
            if (second <= 0) {
                binding.tvSecond1.setText("0");
                binding.tvSecond2.setText("0");
            } else {
                if (second < 10) {
                    binding.tvSecond1.setText("0");
                    binding.tvSecond2.setText(String.valueOf(second));
                } else {
                    binding.tvSecond1.setText(String.valueOf(second).substring(0, 1));
                    binding.tvSecond2.setText(String.valueOf(second).substring(1, 2));
                }
            }
        }
    }


    // Message 1 ticks the countdown by one second, message 0 hides the pay button once it ends
    private class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    binding.btnGoPay.setVisibility(View.GONE);
                    break;
                case 1:
                    remainingSeconds--;
                    refreshCountdownView();
                    if (remainingSeconds > 0) {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        countdownHandler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.appointment_detail);
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        paramOne = getIntent().getStringExtra("params_one");
    }

    @Override
    public String getOrderNo() {
        return paramOne;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        getPresenter().loadLeaseOrder();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
    }

    @Override
    protected void initData() {
        // The pay button stays disabled until refreshCountdownView enables it during an unpaid
        // countdown.
        binding.btnGoPay.setEnabled(false);
        countdownHandler = new CountdownHandler();

        binding.btnGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying needs a loaded order; before one arrives, a tap only shows the load
                // failure message.
                if (leaseOrder != null) {
                    getPresenter().payLeaseOrder();
                } else {
                    ToastUtils.showToastIfNotNull(context, getString(R.string.load_data_fail));
                }
            }
        });
    }
}
