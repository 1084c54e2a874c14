/*
 * Lists lease orders in a paged, pull-to-refresh RecyclerView and opens a detail screen for a
 * tapped order. The presenter fetches a page by reading getLeaseStatus, which returns the current
 * page number, and getLeaseCount, which returns the page_type argument. Results come back through
 * showLeaseOrders, which replaces the list on page 1 and appends on later pages.
 */
package com.brirafen.couriers.view.fragment;

import android.content.Intent;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.LeaseOrderAdapter;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.binding.FragmentMyLeaseBinding;
import com.brirafen.couriers.contract.DataView;
import com.brirafen.couriers.contract.LeaseOrderView;
import com.brirafen.couriers.presenter.LeaseOrderPresenter;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.view.work.activity.FollowOrderInfoActivity;
import com.brirafen.couriers.view.work.activity.LeaseOrderInfoActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LeaseOrderFragment extends BaseVBFragment<FragmentMyLeaseBinding, LeaseOrderView, DataView<LeaseOrderView>> implements LeaseOrderView {
    private LeaseOrderAdapter adapter;
    /**
     * Taken from the page_type argument in initView and reported to the presenter by
     * getLeaseCount.
     */
    private int pageType;

    /**
     * The adapter is built over this list; it is changed in place and the adapter is then
     * notified.
     */
    private List<LeaseOrderBean> leaseOrders = new ArrayList<>();

    private int page = 1;

    public static LeaseOrderFragment newInstance(String param1, int pageType) {
        LeaseOrderFragment fragment = new LeaseOrderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        pageType = getArguments().getInt("page_type");
    }

    @Override
    public FragmentMyLeaseBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyLeaseBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new LeaseOrderAdapter(context, leaseOrders);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the load so the presenter, reading it through
                // getLeaseStatus, asks for the next page. A refresh resets it to 1, which makes
                // showLeaseOrders clear the old rows.
                page++;
                getPresenter().loadLeaseOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPresenter().loadLeaseOrders();
            }
        });
        adapter.setOnItemClickListener((v, position) -> {
            // Type 1 orders open LeaseOrderInfoActivity and all others open
            // FollowOrderInfoActivity; both receive the order id as params_one.
            if (leaseOrders.get(position).getType() == 1) {
                startActivity(new Intent(context, LeaseOrderInfoActivity.class)
                        .putExtra("params_one", leaseOrders.get(position).getOrderId()));
            } else {
                startActivity(new Intent(context, FollowOrderInfoActivity.class)
                        .putExtra("params_one", leaseOrders.get(position).getOrderId()));
            }

        });
        getPresenter().loadLeaseOrders();
    }

    @Override
    public void showLeaseOrders(List<LeaseOrderBean> leaseOrderBeans) {
        // Both indicators are ended whichever gesture started the load.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        // Example: after pages 1 and 2 are loaded, a refresh sets page to 1, so the next result
        // clears the list and shows only the new first page. A null result on page 1 still clears
        // the list and leaves it empty.
        if (page == 1) {
            leaseOrders.clear();
        }
        if (leaseOrderBeans == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        leaseOrders.addAll(leaseOrderBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public DataView<LeaseOrderView> createPresenter() {
        return new LeaseOrderPresenter(context);
    }

    @Override
    public int getLeaseStatus() {
        // Returns the current page number.
        return page;
    }

    @Override
    public int getLeaseCount() {
        // Returns the page_type argument.
        return pageType;
    }
}
