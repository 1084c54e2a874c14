/*
 * Shows a paged, pull-to-refresh list of work orders for one category, taken from the page_type
 * argument. Loads run in two modes tracked by firstLoad: reload resets to page 1 and sets it true,
 * while setQueryParams stores date, station and product filters and sets it false. Each load
 * passes firstLoad to the presenter's setSwitchState. Two parameter sets are offered to the
 * presenter: getWorkOrderFilters with fixed defaults, and getWorkOrderParams with the stored
 * filters. Replies arrive through showWorkOrders, showWorkOrderError and the loading-dialog
 * callbacks.
 */
package com.brirafen.couriers.view.fragment;

import android.content.Intent;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brirafen.couriers.adapter.WorkOrderAdapter;
import com.brirafen.couriers.bean.WorkOrderBean;
import com.brirafen.couriers.binding.FragmentPackageBinding;
import com.brirafen.couriers.contract.SwitchView;
import com.brirafen.couriers.contract.WorkOrderView;
import com.brirafen.couriers.presenter.WorkOrderListPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工单
 */
public class WorkOrderFragment extends BaseVBFragment<FragmentPackageBinding, WorkOrderView, SwitchView<WorkOrderView>> implements WorkOrderView {

    /**
     * Rows are only appended in showWorkOrders. reload, refresh and setQueryParams clear the list
     * before requesting, so it holds pages 1 through page of a single query.
     */
    List<WorkOrderBean> orders = new ArrayList<>();
    private WorkOrderAdapter adapter;
    /**
     * Stays -1 until initData reads page_type; it is sent as Category in both parameter sets.
     */
    private int category = -1;
    private int page = 1;
    private int productCategoryId;
    private int belongStationId;
    private String startTime;
    private String endTime;
    private LoadingDialog loadingDialog;
    /**
     * True while the defaults are in use (initially and after reload) and false after
     * setQueryParams. setUserVisibleHint uses false to reset the filters when the page becomes
     * visible.
     */
    private boolean firstLoad = true;//默认是第一次加载

    public static WorkOrderFragment newInstance(String param1, int page_type) {
        WorkOrderFragment fragment = new WorkOrderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("page_type", page_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SwitchView<WorkOrderView> createPresenter() {
        return new WorkOrderListPresenter(context);
    }

    @Override
    public void clearWorkOrders() {
        // Only dismisses the loading dialog if it is showing; orders is left untouched.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void resetWorkOrders() {
        // Skips showing the loading dialog when context is null.
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void showWorkOrderError(String errorMsg) {
        // Rolls back the page advanced by onLoadMore so the next load-more retries it. For
        // example, a failure while fetching page 3 leaves page at 2, and the next pull asks for 3
        // again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ToastUtils.showSingleToast(context, errorMsg);
    }

    @Override
    public FragmentPackageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPackageBinding.inflate(inflater, container, false);
    }

    public void reload() {
        firstLoad = true;
        page = 1;
        orders.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getPresenter().setSwitchState(firstLoad);
    }

    @Override
    public Map<String, String> getWorkOrderParams() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("BelongStationId", belongStationId + "");
        params.put("ProductCategoryId", productCategoryId + "");
        // QuestionCategoryId is always -1 in both sets. StartTime and EndTime are null until
        // setQueryParams sets them.
        params.put("QuestionCategoryId", "-1");
        params.put("Category", category + "");
        params.put("StartTime", startTime);
        params.put("EndTime", endTime);
        params.put("Page", page + "");
        return params;
    }

    @Override
    public Map<String, String> getWorkOrderFilters() {
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("BelongStationId", "-1");
        params.put("ProductCategoryId", "-1");
        params.put("QuestionCategoryId", "-1");
        params.put("Category", category + "");
        // A fixed window from six months ago to today, with station and product at -1, so only
        // category and page vary.
        params.put("StartTime", DateUtils.dateSixMonthsAgo());
        params.put("EndTime", DateUtils.currentDateLocalized());
        params.put("Page", page + "");
        return params;
    }

    @Override
    public void showWorkOrders(List<WorkOrderBean> workOrderBeans) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Results are appended. An empty or null batch leaves the list as it is, so a load-more
        // past the end adds nothing.
        if (workOrderBeans != null && workOrderBeans.size() > 0) {
            orders.addAll(workOrderBeans);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }

        // With no rows at all, the no-data layout replaces the refresh layout.
        if (orders.size() == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        } else {
            binding.llNoData.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps firstLoad as the last reload or setQueryParams left it, so
                // paging stays in the same mode.
                page++;
                getPresenter().setSwitchState(firstLoad);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                orders.clear();
                adapter.notifyDataSetChanged();
                getPresenter().setSwitchState(firstLoad);
            }
        });
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes orders directly, the same list the adapter was built over in
                // initData.
                startActivity(new Intent(context, WorkOrderDetailsActivity.class)
                        .putExtra("state", orders.get(position).getStatus())
                        .putExtra("productName", orders.get(position).getProductCategoryName())
                        .putExtra("WorkOrderCode", orders.get(position).getWorkOrderCode()));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        category = bundle.getInt("page_type");
        adapter = new WorkOrderAdapter(context, orders);
        binding.listView.setAdapter(adapter);
        // Only category 1 loads on creation; other categories wait for reload or setQueryParams.
        if (category == 1) reload();
    }

    public void setQueryParams(String startTime, String endTime, int belongStationId, int productCategoryId) {
        // Starts a fresh filtered query at page 1, clearing old rows first. The adapter null check
        // covers calls made before initData.
        this.page = 1;
        this.firstLoad = false;//代表非第一次加载数据
        this.startTime = startTime;
        this.endTime = endTime;
        this.belongStationId = belongStationId;
        this.productCategoryId = productCategoryId;
        orders.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        getPresenter().setSwitchState(firstLoad);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: after setQueryParams sets firstLoad to false, the next time this page is shown
        // while resumed it calls reload, dropping the filters and loading with the defaults.
        // reload sets firstLoad back to true, so later visits do not reload again.
        if (isVisibleToUser && isResumed() && !firstLoad) {
            reload();
        }
    }
}
