/*
 * Shows the messages of one work order as a list, and labels and hides two bottom buttons
 * according to the order's status code. The order code and the first status come from the intent.
 * Each showWorkDetails call replaces the list, re-reads the status from the first entry, and
 * re-runs updateButtonsByState. onClick maps the same status codes to actions: a cancel dialog,
 * AddWorkOrderActivity with pageType 2 or 3, or presenter calls. The presenter reads the order
 * code through getWorkStatus and the star rating through getWorkCount, and it reports back through
 * the show callbacks and the progress dialog methods.
 */
package com.brirafen.couriers.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.WorkOrderDetailsAdapter;
import com.brirafen.couriers.binding.ActivityWorkOrderDetailsBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.WorkOrderDetails;
import com.brirafen.couriers.contract.RentView;
import com.brirafen.couriers.contract.WorkDetailView;
import com.brirafen.couriers.presenter.WorkOrderDetailPresenter;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.brirafen.couriers.widget.dialog.PhotoPopup;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderDetailsActivity extends BaseVBActivity<ActivityWorkOrderDetailsBinding, WorkDetailView, RentView<WorkDetailView>> implements WorkDetailView {

    private String workOrderCode;
    /**
     * Stays 0 when the intent has no "state" extra. No branch in updateButtonsByState or onClick
     * handles 0, so the buttons keep their layout text until details arrive.
     */
    private int orderState;
    private WorkOrderDetailsAdapter adapter;
    private List<WorkOrderDetails> orderDetailsList = new ArrayList<>();
    /**
     * A buffer reused for the image viewer and cleared on each tap.
     */
    private List<String> imageUrls = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected void initData() {
        if (getIntent().hasExtra("WorkOrderCode")) {
            workOrderCode = getIntent().getStringExtra("WorkOrderCode");
        }
        if (getIntent().hasExtra("state")) {
            orderState = getIntent().getIntExtra("state", 1);
        }
        bindClickListeners();
        // Runs with the status from the intent before any details load. Because the list is still
        // empty, status 4 hides the bottom bar at this point.
        updateButtonsByState();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WorkOrderDetailsAdapter(context, orderDetailsList);
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(new WorkOrderDetailsAdapter.ImageClickListener() {
            @Override
            public void onImageClick(WorkOrderDetails bean, int index) {
                imageUrls.clear();
                // The image field holds comma-separated URLs, so "a.jpg,b.jpg" gives two entries.
                // index picks which one the viewer shows first.
                String[] images = bean.getImageUrl().split(",");
                for (int i = 0; i < images.length; i++) {
                    imageUrls.add(images[i]);
                }
                new PhotoPopup((Activity) context, imageUrls, binding.recyclerView, index);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging; load-more ends at once.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh is handed to the presenter. The spinner stops only when
                // showWorkDetails receives a non-null list.
                getPresenter().setRentEnabled(false);
            }
        });
        getPresenter().showRentConfirm();
    }

    @Override
    public RentView<WorkDetailView> createPresenter() {
        return new WorkOrderDetailPresenter(context);
    }

    @Override
    protected ActivityWorkOrderDetailsBinding createContentBinding() {
        return ActivityWorkOrderDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        if (getIntent().hasExtra("productName")) {
            return "工单-" + getIntent().getStringExtra("productName");
        } else {
            return "工单";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after initData, and again after each
        // confirmation result.
        getPresenter().setRentEnabled(true);
    }

    @Override
    public void showConfirmResult(ResponseBooleanBean data) {
        getPresenter().setRentEnabled(true);
    }

    private void bindClickListeners() {
        binding.btnLeft.setOnClickListener(this);
        binding.btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_left) {
            // Left button: statuses 1, 2, 6 and 7 ask before cancelling. Status 3 reopens the
            // order in AddWorkOrderActivity with pageType 2. Statuses 4 and 10 do nothing.
            if (orderState == 1 || orderState == 2) {
                showCancelDialog();
            } else if (orderState == 3) {
                startActivity(new Intent(context, AddWorkOrderActivity.class)
                        .putExtra("WorkOrderCode", workOrderCode)
                        .putExtra("pageType", 2));
            } else if (orderState == 6 || orderState == 7) {
                showCancelDialog();
            }
        } else if (id == R.id.btn_right) {
            // Right button: statuses 1, 2, 6 and 7 open AddWorkOrderActivity with pageType 3.
            // Status 3 asks the presenter for its dialog. Status 4, which is labelled for rating,
            // calls onRentFinished.
            if (orderState == 1 || orderState == 2) {
                startActivity(new Intent(context, AddWorkOrderActivity.class)
                        .putExtra("WorkOrderCode", workOrderCode)
                        .putExtra("pageType", 3));
            } else if (orderState == 3) {
                getPresenter().showRentDialog();
            } else if (orderState == 4) {
                getPresenter().onRentFinished();
            } else if (orderState == 6 || orderState == 7) {
                startActivity(new Intent(context, AddWorkOrderActivity.class)
                        .putExtra("WorkOrderCode", workOrderCode)
                        .putExtra("pageType", 3));
            }
        }
    }

    private void updateButtonsByState() {
        if (orderState == 1 || orderState == 2) {
            binding.btnLeft.setText("取消工单");
            binding.btnRight.setText("继续留言");
        } else if (orderState == 3) {
            binding.btnLeft.setText("重新提交工单");
            binding.btnRight.setText("确认完成");
        } else if (orderState == 4) {
            // In status 4 the bar shows only when the first entry has an evaluation flag of 0. The
            // left button is then hidden and the rating bar shown; otherwise the whole bar is
            // hidden.
            if (orderDetailsList.size() > 0 && orderDetailsList.get(0).getIsEvaluated() == 0) {
                binding.llBottom.setVisibility(View.VISIBLE);
                binding.btnLeft.setVisibility(View.GONE);
                binding.btnRight.setVisibility(View.VISIBLE);
                binding.btnRight.setText("评价");
                binding.rlRatingBar.setVisibility(View.VISIBLE);
            } else {
                binding.llBottom.setVisibility(View.GONE);
            }
        } else if (orderState == 6 || orderState == 7) {
            binding.btnLeft.setText("取消工单");
            binding.btnRight.setText("继续留言");
        } else if (orderState == 10) {
            binding.llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWorkDetails(List<WorkOrderDetails> list) {
        if (list == null) {
            return;
        }
        // A null list returns early, so in that case the refresh spinner is not stopped.
        binding.refreshLayout.finishRefresh();
        // The list is cleared and the adapter notified before refilling, because the adapter holds
        // this same list object.
        orderDetailsList.clear();
        adapter.notifyDataSetChanged();
        orderDetailsList.addAll(list);
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            // The first entry's status overrides the value from the intent, so the buttons follow
            // the server's current state.
            orderState = list.get(0).getStatus();
            updateButtonsByState();
        }
    }

    private void showCancelDialog() {
        MessageDialog dialog = new MessageDialog(context);
        dialog.show();
        dialog.setContent("是否确认取消工单？");
        dialog.setCancelText("否");
        dialog.setConfirmText("是");
        dialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The outcome arrives in showCancelResult.
                getPresenter().cancel();
            }
        });
    }

    @Override
    public void showCancelResult(ResponseBooleanBean data) {
        // A successful cancel closes the screen, and the server message is toasted in both
        // outcomes.
        if (data.isExcuteResult()) {
            finish();
        }
        ToastUtils.showToastIfNotNull(context, data.getExcuteMsg());
    }

    @Override
    public void showDeleteResult(ResponseBooleanBean data) {
        // Only a failed delete shows its message; a success stays silent.
        if (!data.isExcuteResult()) {
            ToastUtils.showToastIfNotNull(context, data.getExcuteMsg());
        }
    }

    @Override
    public void showWorkProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void hideWorkProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getWorkCount() {
        // The chosen star count is what the presenter reads as the rating.
        return binding.ratingBar.getStarCount();
    }

    @Override
    public String getWorkStatus() {
        // Returns the order code from the intent, or null when the intent had none.
        return workOrderCode;
    }
}
