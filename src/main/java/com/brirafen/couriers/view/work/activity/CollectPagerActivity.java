/*
 * Builds one OrderListFragment per tab from the parallel titles and types arrays and binds them to
 * the tabs through a ViewPager. The all tab uses -1, and the other tabs use the status codes that
 * CollectDetailsActivity names.
 */
package com.brirafen.couriers.view.work.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.adapter.TabFragmentAdapter;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.fragment.OrderListFragment;
import com.brirafen.jd.courier.R;
import com.google.android.material.tabs.TabLayout;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcels the courier collects from lockers, one list per state: all, to collect, collected,
 * refused and cancelled by the sender.
 */
public class CollectPagerActivity extends BaseManyActivity {
    TabLayout tab;
    ViewPager viewpager;
    private final String[] titles = {"全部", "待揽件", "已揽件", "已拒收", "已取消"};
    /**
     * Must keep the same length and order as titles, because index i of both makes tab i.
     */
    private final int[] types = {-1, 2, 3, 4, 9};
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_pager;
    }

    @Override
    protected void setupTitleBar() {
        tab = findViewById(R.id.tab);
        viewpager = findViewById(R.id.viewpager);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(OrderListFragment.newInstance(titles[i], types[i]));
        }
        viewpager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments));
        // Keeps all five pages alive, so switching tabs does not rebuild their lists.
        viewpager.setOffscreenPageLimit(titles.length);
        tab.setupWithViewPager(viewpager);
        // setupWithViewPager builds the tabs from the adapter, so their texts are set again here
        // from titles.
        for (int i = 0; i < titles.length; i++) {
            tab.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected String getTitleText() {
        return "揽件包裹";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
