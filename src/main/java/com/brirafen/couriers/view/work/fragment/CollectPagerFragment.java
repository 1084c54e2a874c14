/*
 * Shows one page of collect orders in a pull-to-refresh list, where the page type comes from the
 * fragment arguments and is sent with every request. initViews reads the type, initData builds the
 * adapter and the list listeners, and onResume resets to page 1 and fetches. loadOrderList posts
 * the base parameters plus Type and Page. On success it fills the orders list that was handed to
 * the adapter, and advances pageIndex so that the next load asks for the following page.
 */
package com.brirafen.couriers.view.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import butterknife.BindView;

import com.brirafen.courier.net.request.RequestBodyFactory;
import com.brirafen.courier.net.callback.HttpCallback;
import com.brirafen.couriers.adapter.CollectOrderAdapter;
import com.brirafen.couriers.bean.JiJianOrder;
import com.brirafen.couriers.listener.OnItemClickListener;
import com.brirafen.couriers.http.ApiClient;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.work.activity.CollectDetailsActivity;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ac;

public class CollectPagerFragment extends BaseFragment {


    @BindView(R.id.lv_listview)
    ListView listView;
    @BindView(R.id.lv_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds -1 until initViews reads page_type from the arguments, and is sent as the Type request
     * parameter.
     */
    private int pageType = -1;
    /**
     * The 1-based number of the next page to request. It is reset to 1 on resume and in one
     * refresh callback, and incremented only after a non-null result, so a failed load asks for
     * the same page again.
     */
    private int pageIndex = 1;
    private long lastRequestTime = 0;

    private CollectOrderAdapter adapter;
    /**
     * This list is given to the adapter, and only a page-1 response clears it, so the old rows
     * stay visible until fresh data replaces them.
     */
    private List<JiJianOrder> orders = new ArrayList<>();

    /**
     * Packs the values into the argument Bundle so they survive fragment re-creation; initViews
     * reads page_type back from it.
     */
    public static CollectPagerFragment newInstance(String param1, int pageType) {
        CollectPagerFragment fragment = new CollectPagerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter here; loadOrderList calls ApiClient directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_package;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initListView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageType = getArguments().getInt("page_type");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 makes the success handler clear the old rows instead of appending a
        // second copy of page 1.
        pageIndex = 1;
        loadOrderList();
    }

    private void initListView() {
        adapter = new CollectOrderAdapter(getContext(), orders);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int view, int index) {
                // index is a row position in orders, the list the adapter was built on; the
                // details screen receives that order's PostOrderId.
                startActivity(new Intent(getActivity(), CollectDetailsActivity.class).putExtra("PostOrderId", orders.get(index).getPostOrderId()));
            }
        });
        listView.setAdapter(adapter);
        // Both callbacks reload. a keeps the current pageIndex and so fetches the next page. b
        // resets to 1 first and so replaces the list.
        refreshLayout.a(new d() {
            @Override
            public void a(h refreshlayout) {
                loadOrderList();
            }

            @Override
            public void b(h refreshlayout) {
                pageIndex = 1;
                loadOrderList();
            }
        });
    }


    private void loadOrderList() {
        Log.e("TGA", "-getCourierOrderList-");
        // Starts from the shared base parameters and adds the page type and number; for example,
        // pageType 2 with pageIndex 3 sends Type=2 and Page=3.
        Map<String, String> map = RequestParams.baseParams(mContext);
        map.put("Type", String.valueOf(pageType));
        map.put("Page", String.valueOf(pageIndex));
        ac requestBody = RequestBodyFactory.create(map, RequestParams.signKey());
        ApiClient.getService(mContext).getCourierOrderList(requestBody).a(ApiClient.ioScheduler()).a(ApiClient.mainScheduler()).c(new HttpCallback<List<JiJianOrder>>() {
            @Override
            public void onSuccess(List<JiJianOrder> orderBoxList) {
                Log.e("TGA", new Gson().toJson(orderBoxList) + "---->getCourierOrderList");
                // This check runs before pageIndex++, so only the response to a page-1 request
                // clears the list. For example, after page 1 returns 10 orders pageIndex becomes
                // 2, and the next load appends page 2 instead of clearing.
                if (pageIndex == 1) {
                    orders.clear();
                }
                // A null result leaves both the list and the page number unchanged, while an empty
                // list still advances pageIndex.
                if (orderBoxList != null) {
                    orders.addAll(orderBoxList);
                    pageIndex++;
                }
                // unbind in the view binding sets refreshLayout to null, so a response that
                // arrives after the view is gone skips this block.
                if (refreshLayout != null) {
                    refreshLayout.m();
                    refreshLayout.l();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String text) {
                // pageIndex is not touched on error, so the next load repeats the failed page.
                if (refreshLayout != null) {
                    refreshLayout.m();
                    refreshLayout.l();
                }
                Log.e("TGA", code + "-getCourierOrderList-" + text);
            }
        });
    }

}
