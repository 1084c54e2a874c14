/*
 * Pages through dispatch orders of one type into a pull-to-refresh list and opens the detail
 * screen for a tapped order. The type comes from the fragment arguments, and page tracks which
 * page the next request asks for: refresh and every onResume reset it to 1, while load-more
 * advances it. loadOrders sends the station parameters plus Type and Page. Its callback either
 * replaces the list for page 1 or appends to it for later pages, then tells the adapter to redraw.
 */
package com.brirafen.couriers.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brirafen.couriers.adapter.DispatchOrderAdapter;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.binding.FragmentPackageBinding;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.view.work.activity.DispatchInfoActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.contract.BaseView;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DispatchListFragment extends BaseVBFragment<FragmentPackageBinding, BaseView, BasePresenter<BaseView>> {

    /**
     * Stays -1 until initView reads page_type from the arguments; it is sent as the Type field.
     */
    private int pageType = -1;
    /**
     * A 1-based page number sent with each request. The response callback reads this field again,
     * at arrival time, to decide between replacing and appending.
     */
    private int page = 1;
    private DispatchOrderAdapter adapter;
    private List<DispatchOrderBean> orders = new ArrayList<>();

    private void initListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before sending, and onFailure steps it back if the request fails.
                page++;
                loadOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadOrders();
            }
        });

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is used as an index into orders, the list the adapter was
                // given in initData.
                startActivity(new Intent(context, DispatchInfoActivity.class)
                        .putExtra("SendOrderId", orders.get(position).getSendOrderId()));
            }
        });
    }

    public static DispatchListFragment newInstance(String param1, int type) {
        DispatchListFragment fragment = new DispatchListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("page_type", type);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the request from the station parameters with Type and Page added, turns it into a
     * body together with the token, and subscribes to the unwrapped response.
     */
    private void loadOrders(){
        // 构建请求参数
        Map<String, String> map = AccountHelper.buildStationParams(context);
        map.put("Type", String.valueOf(pageType));
        map.put("Page", String.valueOf(page));
        RequestBody body = TgaLogger.buildBody(map, AccountHelper.getToken());
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().getDispatchOrderList(body))
                .subscribe(new ErrorHandlingObserver<List<DispatchOrderBean>>() {
                    @Override
                    public void onSuccess( List<DispatchOrderBean> info) {
                        // A response arriving after the view is gone is dropped before any binding
                        // access.
                        if (isViewDestroyed()) return;
                        if(binding.refreshLayout != null) {
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.finishLoadMore();
                        }
                        // Page 1 replaces the current orders; any later page is appended to them.
                        if(page == 1) orders.clear();
                        if(info != null) orders.addAll(info);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String desc) {
                        // Steps back the load-more increment. A failed page 3 sets page back to 2,
                        // so the next load-more asks for 3 again; page 1 stays 1.
                        if(page > 1) page--;
                        if(binding.refreshLayout != null) {
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.finishLoadMore();
                        }
                        Log.e("TGA", errorCode+"-"+"getCourierOrderList-"+desc); // 日志打印错误信息
                    }
                });
    }

    @Override
    public FragmentPackageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPackageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        pageType = getArguments().getInt("page_type");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new DispatchOrderAdapter(context, orders);
        binding.listView.setAdapter(adapter);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from the first page. Once that response arrives, it
        // replaces whatever had been paged in before.
        page = 1;
        loadOrders();
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }
}
