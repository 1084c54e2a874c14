/*
 * Hosts three WorkOrderFragment tabs in a ViewPager, plus a filter popup for choosing a station
 * and a product. The presenter loads the station and product lists in initExtraViews and hands
 * them, through showProductStations and showProducts, to one shared StationProductDialog. The
 * popup opens that dialog, and the dialog records the chosen ids in selectedStationId and
 * selectedProductId. Confirming the popup pushes the names and ids to the visible fragment only.
 * Both a page change and every resume reload the fragment at currentPage, which is looked up in
 * the fragment manager's list.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.adapter.TabFragmentAdapter;
import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.couriers.bean.ProductStationBean;
import com.brirafen.couriers.binding.ActivityWorkCodeBinding;
import com.brirafen.couriers.contract.EmptyMessageView;
import com.brirafen.couriers.contract.ProductStationView;
import com.brirafen.couriers.presenter.ProductPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.fragment.WorkOrderFragment;
import com.brirafen.couriers.widget.dialog.ChooseInfoPopup;
import com.brirafen.couriers.widget.dialog.StationProductDialog;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkCodeActivity extends BaseVBActivity<ActivityWorkCodeBinding, ProductStationView, EmptyMessageView<ProductStationView>> implements ProductStationView {

    /**
     * The order of these titles matches the order of the fragments and their codes in initData,
     * and therefore the page indices.
     */
    private String[] tabTitles = new String[]{"进行中", "已完成", "全部"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Hold the latest filter names. initExtraViews sets both to the localized current date, and
     * the popup's onConfirm replaces them.
     */
    private String queryName;
    private String queryProduct;
    /**
     * Used as an index both into the pager and into the fragment manager's fragment list, so the
     * two orders must agree.
     */
    private int currentPage = 0; // 当前滑动页卡
    private ChooseInfoPopup filterPopup;
    private StationProductDialog stationProductDialog;
    /**
     * -1 means nothing chosen. Both ids are reset to -1 each time the filter popup is opened.
     */
    private int selectedStationId = -1;
    private int selectedProductId = -1;

    @Override
    public EmptyMessageView<ProductStationView> createPresenter() {
        return new ProductPresenter(context);
    }

    @Override
    protected ActivityWorkCodeBinding createContentBinding() {
        return ActivityWorkCodeBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onRightImageClick() {
        super.onRightImageClick();
        Intent intent = new Intent(context, ChooseProductActivity.class);
        // The right image opens the same ChooseProductActivity screen as the add button.
        context.startActivity(intent);
    }

    @Override
    public Map<String, String> getProductParams() {
        return AccountHelper.buildStationParams(context);
    }

    @Override
    protected void initData() {
        binding.btnAdd.setOnClickListener(this);
        setRightImage1(true, R.drawable.choose);

        // Each tab gets its title and a code (1, 2 and -1) that the fragment receives through
        // newInstance.
        fragments.add(WorkOrderFragment.newInstance(tabTitles[0], 1));
        fragments.add(WorkOrderFragment.newInstance(tabTitles[1], 2));
        fragments.add(WorkOrderFragment.newInstance(tabTitles[2], -1));

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
        binding.viewpager.setAdapter(adapter);
        binding.tab.setViewPager(binding.viewpager, tabTitles, this, fragments);
        // A limit of 4 exceeds the three tabs, so every fragment stays attached. The size check in
        // refreshCurrentFragment depends on this.
        binding.viewpager.setOffscreenPageLimit(4);
        initFilterPopup();
        stationProductDialog = new StationProductDialog(context);

    }


    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // Both results arrive asynchronously in showProductStations and showProducts, which fill
        // the shared dialog.
        getPresenter().loadProductStations();
        getPresenter().loadProducts();
        queryName = DateUtils.currentDateLocalized();
        queryProduct = DateUtils.currentDateLocalized();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_add) {
            Intent intent = new Intent(context, ChooseProductActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getTitleText() {
        return "工单";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here, as in onStop, keeps a popup from staying open after its window is gone.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the visible tab on every return, for example after adding an order in
        // ChooseProductActivity.
        refreshCurrentFragment();
    }

    @Override
    protected void onRightImage1Click() {
        super.onRightImage1Click();
        // Opening the popup drops the previously chosen ids, so a confirm without picking again
        // sends -1 for both.
        if (filterPopup != null && !filterPopup.isShowing()) {
            selectedStationId = -1;
            selectedProductId = -1;
            filterPopup.toggle(rightImage1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    private void refreshCurrentFragment() {
        // Reads the fragment manager's list, which shadows the field. The check for more than two
        // entries waits until all three tabs are attached, and it keeps currentPage (0 to 2) in
        // range.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        if (fragments.size() > 2 && fragments.get(currentPage) instanceof WorkOrderFragment) {
            ((WorkOrderFragment) fragments.get(currentPage)).reload();
        }
    }

    private void initFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new ChooseInfoPopup(context);
        }
        if (filterPopup != null) {
            filterPopup.setChooseListener(new ChooseInfoPopup.ChooseInfoListener() {
                @Override
                public void onStationClick() {
                    // The query type tells the dialog what to list and comes back in onQuery: 1
                    // for stations, 2 for products.
                    showStationDialog(1);
                }

                @Override
                public void onProductClick() {
                    showStationDialog(2);
                }

                @Override
                public void onConfirm(String stationName, String productName) {
                    queryName = stationName;
                    queryProduct = productName;
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    if (fragments == null) {
                        return;
                    }
                    // Only the visible tab receives the new filter; the other tabs keep the
                    // filters they had until the user confirms on them.
                    if (fragments.size() > 2 && fragments.get(currentPage) instanceof WorkOrderFragment) {
                        ((WorkOrderFragment) fragments.get(currentPage)).setQueryParams(queryName, queryProduct, selectedStationId, selectedProductId);
                    }
                }
            });
        }
    }

    private void showStationDialog(int type) {
        stationProductDialog.setQueryType(type);
        stationProductDialog.showAsDropDown(rightImage1);
        // The listener is replaced on every open, so each callback sees the type of the latest
        // request.
        stationProductDialog.setOnQueryLinsenter(new StationProductDialog.QueryListener() {
            @Override
            public void onQuery(int type, int stationId, String stationName, int productId, String productName) {
                // Type 1 updates the station text and id; type 2 writes the product name through
                // setPhone and stores the product id.
                if (type == 1 && filterPopup != null) {
                    filterPopup.setStation(stationName);
                    selectedStationId = stationId;
                } else if (type == 2 && filterPopup != null) {
                    filterPopup.setPhone(productName);
                    selectedProductId = productId;
                }
            }
        });
    }

    @Override
    public void showProductStations(List<ProductStationBean> stations) {
        // A null or empty list is ignored, so the dialog keeps whatever it held before.
        if (stations != null && stations.size() > 0) {
            stationProductDialog.setStations(stations);
        }
    }

    @Override
    public Map<String, String> getStationParams() {
        return AccountHelper.buildStationParams(context);
    }

    @Override
    public void showProducts(List<ProductBean> products) {
        if (products != null && products.size() > 0) {
            stationProductDialog.setProducts(products);
        }
    }
}
