/*
 * Pages through collected-parcel orders of one type into a pull-to-refresh list and opens the
 * details screen for a tapped order. Refresh and every onResume reset page to 1. Load-more
 * requests the current page, and only a successful non-null response advances it, based on the
 * page the request was sent with. Page 1 responses replace the list, later pages append, and the
 * adapter is then told to redraw.
 */
package com.brirafen.couriers.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brirafen.couriers.adapter.CollectPackageAdapter;
import com.brirafen.couriers.bean.JiJianOrder;
import com.brirafen.couriers.binding.FragmentPackageBinding;
import com.brirafen.couriers.callback.PositionListener;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.view.work.activity.CollectDetailsActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.contract.BaseView;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderListFragment extends BaseVBFragment<FragmentPackageBinding, BaseView, BasePresenter<BaseView>> {

    private CollectPackageAdapter adapter;
    /**
     * Stays -1 until initView reads page_type; it is sent as the request's Type.
     */
    private int pageType = -1;
    /**
     * The page the next request will ask for. It moves forward only in onSuccess, so a failed or
     * null-bodied response leaves the next load-more on the same page.
     */
    private int page = 1;
    private List<JiJianOrder> orders = new ArrayList<>();

    private void initListeners() {
        // The adapter is created here rather than in initData. initListeners must therefore run
        // before any loadOrders response arrives, since both callbacks use adapter.
        adapter = new CollectPackageAdapter(getContext(), orders);
        adapter.setOnItemClickListener(new PositionListener() {
            @Override
            public void onSelected(int row, int position) {
                // Only the position argument indexes orders; the row argument is not used.
                startActivity(new Intent(getActivity(), CollectDetailsActivity.class)
                        .putExtra("PostOrderId", orders.get(position).getPostOrderId()));
            }
        });
        binding.listView.setAdapter(adapter);

        // 添加刷新/加载监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新：重置页码为1，加载第一页数据
                page = 1;
                loadOrders();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 上拉加载：加载下一页数据（页码在请求成功后递增）
                loadOrders();
            }
        });
    }

    /**
     * 创建 OrderListFragment 实例（公有静态方法）
     * @param param1 参数1（字符串类型）
     * @param type 页面类型（整型参数）
     * @return 配置好参数的 OrderListFragment 实例
     */
    public static OrderListFragment newInstance(String param1, int type) {
        // 1. 创建 Fragment 实例
        OrderListFragment fragment = new OrderListFragment();
        // 2. 初始化 Bundle 并填充参数
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("page_type", type);
        // 3. 将 Bundle 关联到 Fragment
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the request from the station parameters plus Type and Page, and wraps them with the
     * token into a body.
     */
    private void loadOrders(){
        // 构建请求参数
        Map<String, String> mapHome = AccountHelper.buildStationParams(context);
        mapHome.put("Type", String.valueOf(pageType));
        mapHome.put("Page", String.valueOf(page));
        RequestBody body = TgaLogger.buildBody(mapHome, AccountHelper.getToken());
        final int requestedPage = page;
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().getCourierOrderList(body))
                .subscribe(new ErrorHandlingObserver<List<JiJianOrder>>() {
                    // The page is the one the request was sent with, so overlapping requests for
                    // the first page each replace the list rather than append to it.
                    @Override
                    public void onSuccess(List<JiJianOrder> info) {
                        // 避免 Fragment 已销毁后操作 UI
                        if (isViewDestroyed()) return;
                        // 第一页时清空旧列表
                        if(requestedPage == 1) orders.clear();
                        // For example, a request for page 2 that returns orders sets page to 3. A
                        // null body adds nothing and leaves page at 2, so the next load-more asks
                        // for page 2 again.
                        if (info != null) {
                            // 批量添加新数据到列表
                            orders.addAll(info);
                            // 页码+1
                            page = requestedPage + 1;
                        }
                        // 结束刷新/加载动画
                        if(binding.refreshLayout != null){
                            // Both animations are ended because the same callback serves refresh
                            // and load-more.
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.finishLoadMore();
                        }
                        // 通知列表数据已更新
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(int errorCode, String desc) {

                        // A failure keeps the existing orders on screen; it only ends the
                        // animations and logs.
                        if(binding.refreshLayout != null) {
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.finishLoadMore();
                        }
                        Log.e("TGA", errorCode+"-"+"getCourierOrderList-"+desc); // 日志打印错误信息
                      }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        pageType = getArguments().getInt("page_type");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the fragment always reloads from page 1, and that response replaces the
        // list.
        page = 1;
        loadOrders();
    }

    @Override
    public FragmentPackageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPackageBinding.inflate(inflater,container,false);
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

}
