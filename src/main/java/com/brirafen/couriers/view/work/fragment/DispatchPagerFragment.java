/*
 * Shows a paged list of dispatch orders of one type in a ListView inside a SmartRefreshLayout. The
 * type comes from the "page_type" argument, and loadOrders() sends it with the current page number
 * through ApiClient. On success the result is added to the shared orders list, which is cleared
 * first when page is 1. The refresh callbacks and onResume() only change page and call
 * loadOrders(), so page is the single paging state, and the error path restores it. Tapping a row
 * opens DispatchInfoActivity for that order's id.
 */
package com.brirafen.couriers.view.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.brirafen.courier.net.request.RequestBodyFactory;
import com.brirafen.courier.net.callback.HttpCallback;
import com.brirafen.couriers.adapter.DispatchOrderAdapter;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.api.ApiClient;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.work.activity.DispatchInfoActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ac;

public class DispatchPagerFragment extends BaseFragment {

    @BindView(R.id.lv_listview)
    ListView listView;
    @BindView(R.id.lv_refresh)
    SmartRefreshLayout refreshLayout;
    private DispatchOrderAdapter orderAdapter;

    /**
     * Stays -1 until initViews() reads the argument; Bundle.getInt gives 0 if "page_type" was
     * never put, so this fragment should be created through newInstance.
     */
    private int pageType = -1;

    private int page = 1;
    private long lastLoadTime = 0;
    /**
     * Backing list shared with orderAdapter, which is built on it. Rows are added and cleared in
     * place, so the adapter sees them after notifyDataSetChanged().
     */
    private List<DispatchOrderBean> orders = new ArrayList<>();

    public static DispatchPagerFragment newInstance(String param1, int pageType) {
        DispatchPagerFragment fragment = new DispatchPagerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_package;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderAdapter = new DispatchOrderAdapter(context, orders);
        listView.setAdapter(orderAdapter);
        bindListeners();
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageType = getArguments().getInt("page_type");
    }

    /**
     * Every return to the foreground reloads from page 1, which replaces the rows rather than
     * appending to them.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadOrders();
    }

    private void bindListeners() {
        refreshLayout.a(new d() {
            @Override
            public void a(h refreshlayout) {
                // Load-more increments the page before the request. A failed request rolls it
                // back, so the next load-more asks for that page again.
                page++;
                loadOrders();
            }

            // Resetting page to 1 makes the success path drop the old rows before adding the new
            // ones.
            @Override
            public void b(h refreshlayout) {
                page = 1;
                loadOrders();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes orders directly, which lines up with the rows because the
                // adapter was built on this same list.
                startActivity(new Intent(context, DispatchInfoActivity.class).putExtra(
                        "SendOrderId", orders.get(position).getSendOrderId()));
            }
        });
    }

    private void loadOrders() {
        Map<String, String> map = RequestParams.getBaseParams(context);
        map.put("Type", String.valueOf(pageType));
        map.put("Page", String.valueOf(page));
        // The requested page is copied into a final local because the field can change before the
        // response arrives; onError compares the two.
        final int requestPage = page;
        ac body = RequestBodyFactory.create(map, RequestParams.getRequestKey());
        ApiClient.getService(context).getCourierOrderList(body)
                .a(ApiClient.schedulersTransformer())
                .a(ApiClient.responseTransformer())
                .c(new HttpCallback<List<DispatchOrderBean>>() {
                    @Override
                    public void onSuccess(List<DispatchOrderBean> list) {
                        // refreshLayout is nulled by the binding's unbind(), so a response that
                        // arrives after that must not touch it.
                        if (refreshLayout != null) {
                            refreshLayout.m();
                            refreshLayout.l();
                        }
                        // On page 1 the old rows are dropped and replaced; other pages are
                        // appended. A null list adds nothing, but the adapter is still notified.
                        if (page == 1)
                            orders.clear();
                        if (list != null) {
                            orders.addAll(list);
                        }
                        orderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {

                        if (refreshLayout != null) {
                            refreshLayout.m();
                            refreshLayout.l();
                        }
                        Log.e("TGA", code + "-getCourierOrderList-" + message);
                        // Only a failed page above 1 is rolled back, and only while page still
                        // equals the requested page. For example, page 3 fails while page is 3, so
                        // page becomes 2. If a reset to 1 happened in the meantime, page is left
                        // alone.
                        if (requestPage > 1 && page == requestPage)
                            page--;

                    }
                });
    }
}
