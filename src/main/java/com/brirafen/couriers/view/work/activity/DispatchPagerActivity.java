/*
 * Shows four DispatchListFragment pages in a ViewPager with a linked tab strip, opening on the tab
 * given by the "position" intent extra (default 0). All wiring happens in setupTitleBar: it builds
 * the fragments, attaches the adapter, links the TabLayout, labels the tabs and selects the
 * starting one. There is no presenter.
 */
package com.brirafen.couriers.view.work.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.adapter.TabFragmentAdapter;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.fragment.DispatchListFragment;
import com.brirafen.jd.courier.R;
import com.google.android.material.tabs.TabLayout;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class DispatchPagerActivity extends BaseManyActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    private String[] titles = {"全部", "待取", "滞留", "退柜"};
    private List<Fragment> fragments = new ArrayList<>();

    int position;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collect_pager;
    }

    @Override
    protected void setupTitleBar() {
        position = getIntent().getIntExtra("position", 0);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Each page gets its tab title and an int argument (-1 for the first, 1 to 3 for the
        // rest), added in the same order as titles so that titles[i] labels fragments.get(i).
        fragments.add(DispatchListFragment.newInstance(titles[0], -1));
        fragments.add(DispatchListFragment.newInstance(titles[1], 1));
        fragments.add(DispatchListFragment.newInstance(titles[2], 2));
        fragments.add(DispatchListFragment.newInstance(titles[3], 3));
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(tabFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 4 covers the at most three other pages, so every page stays alive when tabs
        // are switched.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.getTabAt(0).setText(titles[0]);
        tabLayout.getTabAt(1).setText(titles[1]);
        tabLayout.getTabAt(2).setText(titles[2]);
        tabLayout.getTabAt(3).setText(titles[3]);
        // The extra must be 0 to 3, because getTabAt returns null outside the tab range.
        tabLayout.getTabAt(position).select();
    }

    @Override
    protected String getTitleText() {
        return "派件包裹";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
