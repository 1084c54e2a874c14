/*
 * Lists work orders page by page in a ListView using the work-order presenter. Each load passes
 * useDefaultFilter to the presenter, and the fragment offers two parameter maps: getDefaultParams
 * uses a fixed default range, and getFilterParams uses values saved by filterOrders. The page
 * field is shared state. It is reset to 1 by fresh loads, raised by load-more, and written into
 * either map. showWorkOrders appends the results and switches between the list and an empty-state
 * view.
 */
package com.brirafen.couriers.view.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.brirafen.couriers.adapter.WorkOrderAdapter;
import com.brirafen.couriers.mvp.contract.WorkOrderContract;
import com.brirafen.couriers.mvp.presenter.WorkOrderPresenter;
import com.brirafen.couriers.bean.WorkOrderBean;
import com.brirafen.couriers.utils.DateUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkCodeFragment extends BaseFragment implements WorkOrderContract.IView {

    @BindView(R.id.lv_refresh)
    SmartRefreshLayout lvRefresh;
    @BindView(R.id.lv_listview)
    ListView listView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * The list is refilled in place and is cleared before every page-1 load, so load-more pages
     * build on it.
     */
    List<WorkOrderBean> orderList = new ArrayList<>();
    /**
     * This holds the page_type argument and stays -1 until initData reads it. It is sent as the
     * Category parameter.
     */
    private int category = -1;
    private int page = 1;
    private boolean useDefaultFilter = true;

    private LoadingDialog2 loadingDialog;
    private String startTime;
    private String endTime;
    private int shopId;
    private int productCategoryId;
    private WorkOrderAdapter listAdapter;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * page_type is read back in initData as category, so the fragment should be created here or
     * given equal arguments.
     */
    public static WorkCodeFragment newInstance(String param1, int pageType) {
        WorkCodeFragment fragment = new WorkCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putInt("page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets to default mode and page 1 and empties the list before loading. The adapter may not
     * exist yet if this runs before initData, which is why it is checked for null.
     */
    public void loadDefaultList() {
        useDefaultFilter = true;
        page = 1;
        orderList.clear();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        ((WorkOrderContract.IPresenter) getPresenter()).loadWorkOrders(useDefaultFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_package;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // This throws if no arguments were set, which is the case when the fragment was not made
        // through newInstance.
        category = getArguments().getInt("page_type");

        listAdapter = new WorkOrderAdapter(context, orderList);
        listView.setAdapter(listAdapter);
        // Only category 1 loads at once. Other categories wait for setUserVisibleHint.
        if (category == 1) {
            loadDefaultList();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        lvRefresh.a(new d() {
            @Override
            public void a(h refreshLayout) {
                // page is raised before the request because both parameter maps read it when the
                // presenter builds the call.
                page++;
                ((WorkOrderContract.IPresenter) getPresenter()).loadWorkOrders(useDefaultFilter);
            }

            @Override
            public void b(h refreshLayout) {
                // The rows are cleared before the reload, so a failed refresh leaves an empty list
                // rather than stale rows.
                page = 1;
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                ((WorkOrderContract.IPresenter) getPresenter()).loadWorkOrders(useDefaultFilter);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // The detail screen receives the status, product category name and work order code
                // of the tapped row.
                startActivity(new Intent(context, WorkOrderDetailsActivity.class).putExtra("state",
                        orderList.get(pos).getStatus()).putExtra("productName", orderList.get(pos).getProductCategoryName())
                        .putExtra("WorkOrderCode", orderList.get(pos).getWorkOrderCode()));
            }
        });
    }

    /**
     * Switches to filter mode and saves the values, so that later load-more and pull-to-refresh
     * calls keep the same filter until loadDefaultList resets it.
     */
    public void filterOrders(String startTime, String endTime, int shopId, int productCategoryId) {
        page = 1;
        useDefaultFilter = false;
        this.startTime = startTime;
        this.endTime = endTime;
        this.shopId = shopId;
        this.productCategoryId = productCategoryId;
        orderList.clear();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        ((WorkOrderContract.IPresenter) getPresenter()).loadWorkOrders(useDefaultFilter);
    }

    public WorkOrderContract.IPresenter<WorkOrderContract.IView> createPresenter() {
        return new WorkOrderPresenter(context);
    }

    @Override
    public Map<String, String> getDefaultParams() {
        // The common request parameters are extended with fixed values, the category, today's
        // range from DateUtils and the page number, all as strings.
        Map<String, String> map = RequestParams.getCommonParams(context);
        map.put("BelongStationId", "-1");
        map.put("ProductCategoryId", "-1");
        map.put("QuestionCategoryId", "-1");
        map.put("Category", category + "");
        map.put("StartTime", DateUtils.getStartTime());
        map.put("EndTime", DateUtils.getEndTime());
        map.put("Page", page + "");
        return map;
    }

    @Override
    public Map<String, String> getFilterParams() {
        // This has the same keys as the default map, but it takes the station, product category
        // and time range saved by filterOrders. Before any filter is set, the times are null and
        // the ids are 0.
        Map<String, String> map = RequestParams.getCommonParams(context);
        map.put("BelongStationId", shopId + "");
        map.put("ProductCategoryId", productCategoryId + "");
        map.put("QuestionCategoryId", "-1");
        map.put("Category", category + "");
        map.put("StartTime", startTime);
        map.put("EndTime", endTime);
        map.put("Page", page + "");
        return map;
    }

    @Override
    public void showWorkOrders(List<WorkOrderBean> list) {
        // An empty or null page adds nothing, but the empty state depends on the total row count,
        // so earlier pages stay visible after a last empty page.
        lvRefresh.l();
        lvRefresh.m();
        if (list != null && list.size() > 0) {
            orderList.addAll(list);
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }

        if (orderList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            lvRefresh.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            lvRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        lvRefresh.l();
        lvRefresh.m();
        ToastUtils.show(context, msg);
    }

    @Override
    public void showLoading() {
        // There is no isShowing check here, so repeated loads call show on a dialog that is
        // already visible.
        if (context != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog2(context);
            }
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed reloads with the default filter if the list is empty or a
        // filter was active. This means a filter is dropped whenever the page is shown again.
        if (isVisibleToUser && isResumed()) {
            //界面可见时加载数据
            if (!useDefaultFilter || orderList.isEmpty()) {
                loadDefaultList();
            }
        }
    }
}
