/*
 * Lists smart lockers near the courier's current position and opens a locker's details, the
 * courier's own leases or an address search. Each resume (except the one after the permission
 * prompt) and each pull-to-refresh set pageNo to 1, check location permission and start one Baidu
 * location request. The location callback stores the coordinates and asks the presenter to load
 * boxes, and the results come back to showBoxes. The view contract exposes latitude through
 * getBalanceAmount, longitude through getTotalAmount and the page through getItemCount. Load-more
 * raises pageNo and reloads without locating again.
 */
package com.brirafen.couriers.view.work.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brirafen.couriers.adapter.SmartBoxAdapter;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.binding.ActivityLeaseBoxSelectBinding;
import com.brirafen.couriers.contract.BoxAmountView;
import com.brirafen.couriers.contract.RetryView;
import com.brirafen.couriers.presenter.NearbyBoxPresenter;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LeaseBoxSelectActivity extends BaseVBActivity<ActivityLeaseBoxSelectBinding, BoxAmountView,
        RetryView<BoxAmountView>> implements BoxAmountView {

    private LoadingDialog loadingDialog;

    /**
     * Handed to the adapter in initData and only cleared and appended in place, never reassigned.
     */
    private List<SmartBox> smartBoxes = new ArrayList<>();

    private SmartBoxAdapter adapter;

    /**
     * 定位客户端
     */
    public LocationClient locationClient = null;

    /**
     * 定位回调
     */
    private LocationCallback locationListener = new LocationCallback();

    /**
     * Stay 0 until a fix with an address arrives; a later fix without an address keeps the earlier
     * values.
     */
    private double longitude = 0;
    private double latitude = 0;

    /**
     * 1-based page; while it is 1 the next showBoxes result replaces the list instead of
     * appending.
     */
    private int pageNo = 1;

    /**
     * Set when the permission result arrives, so the onResume after the system dialog neither
     * checks permission nor starts locating a second time.
     */
    private boolean skipNextResumeCheck = false;

    @Override
    protected ActivityLeaseBoxSelectBinding createContentBinding() {
        return ActivityLeaseBoxSelectBinding.inflate(getLayoutInflater());
    }

    private void setupClickListeners() {
        binding.searchLayout.setOnClickListener(this);
    }

    /**
     * Called after every result, including a null one, so the empty message shows whenever the
     * list ends up with no items.
     */
    private void updateEmptyView() {
        if (smartBoxes != null && smartBoxes.size() > 0) {
            binding.noDataLayout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
            binding.noDataTextTwo.setText("当前附近无可用箱格，请按箱格所在地址进行查询！");
        }
    }

    /**
     * 方法描述：启动定位
     *
     */
    private void startLocation() {
        // The address flag matters because the callback keeps only fixes that carry an address.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy);

        option.setCoorType("BD09ll");

        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

        locationClient.start();
    }

    /**
     * 方法描述：检测定位权限
     *
     */
    private void checkLocationPermission() {
        // Below Android 6 location permissions are granted at install, so locating starts straight
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLocation();
            return;
        }
        String[] needPermissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        int permiss1 = ContextCompat.checkSelfPermission(this, needPermissions[0]);
        int permiss2 = ContextCompat.checkSelfPermission(this, needPermissions[1]);

        // Both coarse and fine location must be granted; otherwise both are requested under code
        // 1001, which onRequestPermissionsResult handles.
        if (permiss1 == PackageManager.PERMISSION_GRANTED
                && permiss2 == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            requestPermissions(needPermissions, 1001);
        }
    }

    /**
     * 方法描述：请求定位权限回调
     *
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] gran) {
        super.onRequestPermissionsResult(requestCode, permissions, gran);
        switch (requestCode) {
            case 1001:
                skipNextResumeCheck = true;
                // Only the first result, coarse location, is checked; on denial nothing loads and
                // the user is asked to allow location.
                if (gran.length > 0 && gran[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    ToastUtils.showToastIfNotNull(context, "请开启定位权限，再点击搜索");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 定位SDK监听函数
     */
    private class LocationCallback extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix that arrives after the screen is destroyed is dropped.
            if (isActivityDestroyed()) {
                return;
            }
            // Without an address the boxes still load, using the earlier coordinates, which are
            // 0,0 on a first launch.
            if (location != null && location.hasAddr()) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                locationClient.stop();
            }
            getPresenter().loadSmartBoxes();
            // Stopping after each callback makes every start a single fix rather than continuous
            // updates.
            locationClient.stop();

        }

    }

    @Override
    public double getTotalAmount() {
        // Longitude is what this contract method reports.
        return longitude;
    }

    @Override
    public RetryView<BoxAmountView> createPresenter() {
        return new NearbyBoxPresenter(context);
    }

    @Override
    public void showBoxes(List<SmartBox> boxes) {
        // Both indicators are finished whichever gesture started the load.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Page 1 replaces, later pages append; after a refresh returns 10 boxes, page 2 with 10
        // more leaves 20 in the list.
        if (pageNo == 1) {
            smartBoxes.clear();
        }
        // A null result leaves the list as it is (already empty on page 1), but the empty view is
        // still updated.
        if (boxes != null) {
            smartBoxes.addAll(boxes);
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public void showBoxLoading() {
        // Created once and reused on later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void hideBoxLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        // Reports the current page number.
        return pageNo;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the search bar is handled here; the base class gets the click first.
        if (view.getId() == R.id.rl_search) {
            startActivity(new Intent(context, LeaseBoxSearchActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume that follows the permission dialog is skipped, as its result was handled.
        if (skipNextResumeCheck) {
            skipNextResumeCheck = false;
            return;
        }
        // Every other resume goes back to page 1, checks permission and asks for a location
        // again, and so reloads the list.
        pageNo = 1;
        checkLocationPermission();
    }

    @Override
    protected void initData() {
        setRightText(true, "我的箱格");
        setRightTextColor(getResources().getColor(R.color.tab_bar_blue));

        setupClickListeners();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SmartBoxAdapter(context, smartBoxes);
        binding.recyclerView.setAdapter(adapter);
        adapter.setClickListener(new SmartBoxAdapter.OnLeaseClickListener() {
            @Override
            public void onLeaseClick(int position) {
                // Each value is turned into text by the "" + concatenation, so a null value
                // arrives as "null".
                startActivity(new Intent(context, SmartBoxInfoActivity.class)
                        .putExtra("params_one", "" + smartBoxes.get(position).getDeviceGroupId())
                        .putExtra("params_two", "" + smartBoxes.get(position).getStationId())
                        .putExtra("params_three", "" + smartBoxes.get(position).getDeviceGroupSN())
                        .putExtra("params_five", "" + smartBoxes.get(position).getDeviceId()));
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Loads the next page with the stored coordinates, without a new location fix.
                pageNo++;
                getPresenter().loadSmartBoxes();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh locates again before reloading page 1.
                pageNo = 1;
                checkLocationPermission();
            }
        });

        // The client and its listener must exist before startLocation runs, since startLocation
        // uses locationClient directly.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
    }

    @Override
    protected void onRightTextClick() {
        startActivity(new Intent(this, MyLeaseActivity.class));
    }

    @Override
    public double getBalanceAmount() {
        // Latitude is what this contract method reports.
        return latitude;
    }

    @Override
    protected String getTitleText() {
        return "格口查询";
    }
}
