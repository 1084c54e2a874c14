/*
 * Shows courier order search results in one list, switching between a get-order adapter and a
 * send-order adapter according to the search type. The host sets the key and type with
 * setSearchKey, and initData then builds both adapters, shows the one for that type, wires the
 * refresh callbacks and asks the presenter for express companies. Requests go to the presenter
 * through requestOrders, and results come back through the show methods. The presenter can read
 * the current page through getPage.
 */
package com.brirafen.couriers.view.work.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brirafen.courier.db.bean.ExpressOrderBean;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.adapter.SearchGetOrderAdapter3;
import com.brirafen.couriers.adapter.SearchSendAdapter;
import com.brirafen.couriers.mvp.contract.OrderSearchContract;
import com.brirafen.couriers.mvp.presenter.OrderSearchPresenter;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchFragment3 extends BaseFragment implements OrderSearchContract.IView {

    @BindView(R.id.sr_refresh)
    SmartRefreshLayout srRefresh;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    /**
     * These lists are never replaced, only cleared and refilled in place, and each refill is
     * followed by a notifyDataSetChanged call on the matching adapter.
     */
    List<JiJianBean> jiJianList = new ArrayList<>();
    List<ExpressOrderBean> expressOrderList = new ArrayList<>();
    List<ExpressCompany> expressCompanyList = new ArrayList<>();
    private int page = 1;
    private boolean needReload = false;
    private SearchGetOrderAdapter3 getOrderAdapter;
    /**
     * A value of 0 selects the get-order search and 1 selects the send-order search. Any other
     * value shows the send adapter but requests nothing.
     */
    private int searchType = 0;
    private String searchKey = "";
    private SearchSendAdapter sendAdapter;
    private LoadingDialog2 loadingDialog;

    public OrderSearchFragment3() {
    }

    /**
     * Call this before initData runs, because the first adapter is chosen from searchType there. A
     * later call only affects later requests and the adapter switches made by the show methods.
     */
    public void setSearchKey(String searchKey, int searchType) {
        this.searchKey = searchKey;
        this.searchType = searchType;
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_search;
    }

    @Override
    public void initData(Bundle bundle) {
        getOrderAdapter = new SearchGetOrderAdapter3(context, expressOrderList);
        sendAdapter = new SearchSendAdapter(context, jiJianList);
        rv_search.setLayoutManager(new LinearLayoutManager(context));
        rv_search.setAdapter(searchType == 0 ? getOrderAdapter : sendAdapter);
        // Callback a loads the next page with the same key and type. Callback b starts again from
        // page 1.
        srRefresh.a((com.scwang.smartrefresh.layout.b.c) new d() {
            @Override
            public void a(h refreshLayout) {
                // For example, page goes from 1 to 2. The presenter reads the new value through
                // getPage, and showGetOrders then appends instead of clearing.
                OrderSearchFragment3.this.page++;
                OrderSearchFragment3.this.needReload = true;
                OrderSearchFragment3.this.requestOrders(OrderSearchFragment3.this.searchKey, OrderSearchFragment3.this.searchType);
            }

            @Override
            public void b(h refreshLayout) {
                OrderSearchFragment3.this.page = 1;
                OrderSearchFragment3.this.needReload = true;
                // With an empty key nothing is requested, so only the refresh state is ended.
                if (StringUtils.isEmpty(OrderSearchFragment3.this.searchKey)) {
                    OrderSearchFragment3.this.srRefresh.l(); //取消下拉刷新
                } else {
                    OrderSearchFragment3.this.requestOrders(OrderSearchFragment3.this.searchKey, OrderSearchFragment3.this.searchType);
                }
            }
        });
        ((OrderSearchContract.IPresenter) getPresenter()).loadExpressCompanies();
    }

    public OrderSearchContract.IPresenter<OrderSearchContract.IView> createPresenter() {
        return new OrderSearchPresenter(context);
    }

    private void requestOrders(String key, int type) {
        if (type == 0) {
            ((OrderSearchContract.IPresenter) getPresenter()).searchGetOrders(key);
        } else if (type == 1) {
            ((OrderSearchContract.IPresenter) getPresenter()).searchSendOrders(key);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily once and then reused. The isShowing check stops a second
        // show call while it is already visible.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showSendOrders(List<JiJianBean> list) {
        // Send-order results always replace the whole list, whatever the page. A toast is shown
        // when the result is empty.
        jiJianList.clear();
        jiJianList.addAll(list);
        if (rv_search.getAdapter() != sendAdapter) {
            rv_search.setAdapter(sendAdapter);
        }
        sendAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            ToastUtils.show(context, "暂无此订单信息");
        }
    }

    @Override
    public void showGetOrders(List<ExpressOrderBean> list) {
        // Only page 1 clears the list, and later pages append. For example, 10 rows followed by a
        // page 2 of 10 rows leaves 20 rows.
        if (page == 1) {
            expressOrderList.clear();
        }
        needReload = true;
        srRefresh.m();
        srRefresh.l();
        expressOrderList.addAll(list);
        // The adapter is swapped back if a send-order search last replaced it.
        if (rv_search.getAdapter() != getOrderAdapter) {
            rv_search.setAdapter(getOrderAdapter);
        }
        getOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showExpressCompanies(List<ExpressCompany> list) {
        // A null list is ignored. This method relies on initData having already created both
        // adapters.
        if (list != null) {
            expressCompanyList.clear();
            expressCompanyList.addAll(list);
            getOrderAdapter.setExpressCompanies(expressCompanyList);
            sendAdapter.setExpressCompanies(list);
        }
    }

    @Override
    public void hideLoading() {
        srRefresh.m();//取消上拉更多
        srRefresh.l();//取消下拉刷新
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getPage() {
        return page;
    }
}
