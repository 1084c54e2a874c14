/*
 * Lists lease orders of one type in a RecyclerView with pull-to-refresh, acting as the view side
 * of LeaseContract. The fragment only sets pageNum and asks the presenter to loadLeaseOrders().
 * getPageNum() and getPageType() expose the paging state to the contract. showLeaseOrders() takes
 * a page of results: it clears the list for page 1 and appends otherwise. Tapping a row opens
 * LeaseOrderInfoActivity with that order's id.
 */
package com.brirafen.couriers.view.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brirafen.couriers.adapter.MyLeaseAdpater;
import com.brirafen.couriers.mvp.contract.LeaseContract;
import com.brirafen.couriers.mvp.presenter.LeasePresenter;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.work.activity.LeaseOrderInfoActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

public class MyLeaseFragment extends BaseFragment implements LeaseContract.View {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  private List<LeaseOrderBean> leaseOrders = new ArrayList<>();

  private MyLeaseAdpater adapter;

  /**
   * Page numbers start at 1. One refresh callback resets this to 1; the other increments it before
   * each load.
   */
  private int pageNum = 1;
  private int pageType;

  @Override
  public BasePresenter createPresenter() {
    return createLeasePresenter();
  }

  public static MyLeaseFragment newInstance(String param1, int pageType) {
    MyLeaseFragment fragment = new MyLeaseFragment();
    Bundle args = new Bundle();
    args.putString("param1", param1);
    args.putInt("page_type", pageType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initViews() {
    super.initViews();
    pageType = getArguments().getInt("page_type");
  }

  /**
   * createPresenter() delegates here, and initData casts the presenter back to
   * LeaseContract.Presenter to call loadLeaseOrders().
   */
  public LeaseContract.Presenter<LeaseContract.View> createLeasePresenter() {
    return new LeasePresenter(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my_lease;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    adapter = new MyLeaseAdpater(context, leaseOrders);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);

    // Both callbacks change pageNum before calling loadLeaseOrders(), so getPageNum() already
    // returns the new value during that call.
    refreshLayout.a(new d() {
      @Override
      public void a(h refreshlayout) {
        pageNum++;
        ((LeaseContract.Presenter) getPresenter()).loadLeaseOrders();
      }

      @Override
      public void b(h refreshlayout) {
        pageNum = 1;
        ((LeaseContract.Presenter) getPresenter()).loadLeaseOrders();
      }
    });
    adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // position indexes leaseOrders directly, the same list the adapter was built on.
        startActivity(new Intent(context, LeaseOrderInfoActivity.class).
            putExtra("params_one", leaseOrders.get(position).getOrderId()));
      }
    });

    ((LeaseContract.Presenter) getPresenter()).loadLeaseOrders();
  }

  @Override
  public int getPageNum() {
    return pageNum;
  }

  @Override
  public int getPageType() {
    return pageType;
  }

  @Override
  public void showLeaseOrders(List<LeaseOrderBean> orders) {

    // Both refresh-layout calls run before the data check, so they happen even when orders is
    // null.
    refreshLayout.m();
    refreshLayout.l();

    // A null result on page 1 clears the rows as well; the adapter is notified either way.
    if (pageNum == 1) {
      leaseOrders.clear();
    }

    if (orders != null) {
      leaseOrders.addAll(orders);
    }
    adapter.notifyDataSetChanged();
  }
}
