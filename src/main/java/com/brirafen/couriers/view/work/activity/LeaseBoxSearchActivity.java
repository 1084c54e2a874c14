/*
 * Searches smart box groups by keyword and location, with paged results and a saved keyword
 * history. On start it loads the history from shared preferences and asks for location permission.
 * A granted request starts a location fix, and the location callback stores the coordinates and
 * runs the search. Results arrive in showSmartBoxes, which replaces or extends the list by page
 * number and records the keyword. Focusing the search box shows the history list and losing focus
 * shows the results; the history is saved again whenever the screen stops.
 */
package com.brirafen.couriers.view.work.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brirafen.couriers.adapter.FunctionMenuAdapter;
import com.brirafen.couriers.adapter.SmartBoxAdapter;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.binding.ActivityLeaseBoxSearchBinding;
import com.brirafen.couriers.contract.ProgressView;
import com.brirafen.couriers.contract.SmartBoxView;
import com.brirafen.couriers.presenter.SmartBoxPresenter3;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.JsonUtils;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class LeaseBoxSearchActivity extends BaseVBActivity<ActivityLeaseBoxSearchBinding, SmartBoxView, ProgressView<SmartBoxView>> implements SmartBoxView {

    private FunctionMenuAdapter historyAdapter;
    private SmartBoxAdapter boxResultAdapter;

    /**
     * Created in initExtraViews with locationListener registered; startLocation starts it and the
     * listener stops it after each callback.
     */
    public LocationClient locationClient = null;
    private LocationListener locationListener = new LocationListener();
    /**
     * Coordinates from the last fix that carried an address; both stay 0 until such a fix arrives.
     */
    private double latitude = 0;
    private double longitude = 0;
    private LoadingDialog loadingDialog;

    private List<String> historyKeywords = new ArrayList<>();
    private List<SmartBox> smartBoxes = new ArrayList<>();
    /**
     * Page of results to request, starting at 1; pull-to-refresh resets it to 1 and load-more
     * raises it by one.
     */
    private int pageNo = 1;

    private boolean validateKeyword() {
        // A blank keyword blocks the search and shows a prompt instead.
        if (StringUtils.isEmpty(binding.searchEdit.getText().toString())) {
            ToastUtils.showToastIfNotNull(context, "请输入搜索内容");
            return false;
        } else {
            return true;
        }
    }

    private void setSearchClickListeners() {
        binding.searchIcon.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
    }

    /**
     * Configures a high-accuracy fix with GPS, BD09ll coordinates and an address, then starts the
     * client. The address matters because the listener keeps coordinates only when the location
     * has one.
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("BD09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void requestLocationPermission() {
        // Location is started only after both permissions are granted; a refusal shows a prompt,
        // and no search runs from this call.
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean integer) {
                if (integer) {
                    startLocation();
                } else {
                    ToastUtils.showToastIfNotNull(context, "请开启定位权限，再点击搜索");
                }
            }
        });
    }

    @Override
    public ProgressView<SmartBoxView> createPresenter() {
        return new SmartBoxPresenter3(context);
    }

    @Override
    protected ActivityLeaseBoxSearchBinding createContentBinding() {
        return ActivityLeaseBoxSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public double getBalance() {
        return longitude;
    }

    @Override
    public double getTotalPrice() {
        return latitude;
    }

    @Override
    public int getBoxCount() {
        return pageNo;
    }

    @Override
    public String getBoxName() {
        return binding.searchEdit.getText().toString();
    }

    @Override
    public void showSmartBoxes(List<SmartBox> smartBoxes) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (pageNo == 1) {
            this.smartBoxes.clear();
        }
        if (smartBoxes != null && smartBoxes.size() > 0) {
            this.smartBoxes.addAll(smartBoxes);
            String keyword = binding.searchEdit.getText().toString();
            boolean exist = StringUtils.isEmpty(keyword);
            for (int i = 0; i < historyKeywords.size(); i++) {
                if (historyKeywords.get(i).equals(keyword)) {
                    exist = true;
                }
            }
            if (!exist) {
                historyKeywords.add(0, keyword);
            }
        }
        boxResultAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBoxEmpty() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void hideBoxList() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // History is stored as a JSON array of strings under the key "LeaseBoxSearchActivity"; an
        // empty value leaves the list empty.
        String historyString = SpUtils.getString(context, "LeaseBoxSearchActivity", "");
        if (StringUtils.isNotEmpty(historyString))
            historyKeywords.addAll(JsonUtils.parseList(historyString, String.class));
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                if (validateKeyword()) {
                    getPresenter().searchSmartBoxes();
                }
                // Making the box unfocusable drops its focus, so the focus listener swaps back to
                // the result list; this runs even when the keyword was blank.
                binding.searchEdit.setFocusable(false);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the history on every stop, so new keywords and deletions from this visit persist;
        // initExtraViews reads them back.
        SpUtils.putString(context, "LeaseBoxSearchActivity", new Gson().toJson(historyKeywords));
    }

    @Override
    protected void initData() {
        setContentBackground(Color.WHITE);
        setSearchClickListeners();
        boxResultAdapter = new SmartBoxAdapter(context, smartBoxes);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(boxResultAdapter);
        binding.recyclerHistory.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new FunctionMenuAdapter(context, historyKeywords);
        binding.recyclerHistory.setAdapter(historyAdapter);
        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus on the box shows the history list in place of the results, and losing
                // focus swaps them back.
                if (hasFocus) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.recyclerHistory.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.recyclerHistory.setVisibility(View.GONE);
                }
            }
        });
        binding.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping restores the focusability a search turned off and takes focus, which
                // brings the history list back.
                binding.searchEdit.setFocusable(true);
                binding.searchEdit.setFocusableInTouchMode(true);
                binding.searchEdit.requestFocus();
                binding.searchEdit.findFocus();
            }
        });
        historyAdapter.setItemListener(new FunctionMenuAdapter.OnMenuActionListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a history entry fills the box and runs the same path as tapping the
                // search icon, blank check included.
                binding.searchEdit.setText(historyKeywords.get(position));
                binding.searchIcon.performClick();
            }

            @Override
            public void onArrowClick(int position) {
                // The arrow removes the entry; the change is saved on the next onStop.
                historyKeywords.remove(position);
                historyAdapter.notifyDataSetChanged();
            }
        });
        boxResultAdapter.setClickListener(new SmartBoxAdapter.OnLeaseClickListener() {
            @Override
            public void onLeaseClick(int position) {
                // Each id is turned into text by string concatenation, so a null value is passed
                // as "null".
                startActivity(new Intent(context, SmartBoxInfoActivity.class)
                        .putExtra("params_one", smartBoxes.get(position).getDeviceGroupId() + "")
                        .putExtra("params_two", smartBoxes.get(position).getStationId() + "")
                        .putExtra("params_three", smartBoxes.get(position).getDeviceGroupSN() + "")
                        .putExtra("params_five", smartBoxes.get(position).getDeviceId() + ""));
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and takes a fresh location fix, whose callback
                // runs the search.
                pageNo = 1;
                requestLocationPermission();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the last coordinates and requests the next page directly.
                pageNo++;
                getPresenter().searchSmartBoxes();
            }
        });
        requestLocationPermission();
    }

    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Coordinates are replaced only when the location carries an address; otherwise the
            // search below uses the previous values, or 0 before any such fix.
            if (bdLocation != null && bdLocation.hasAddr()) {
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();
                locationClient.stop();
            }
            // The search runs on every callback, whether or not the fix was usable, and the client
            // is then stopped.
            getPresenter().searchSmartBoxes();
            locationClient.stop();
        }
    }
}
