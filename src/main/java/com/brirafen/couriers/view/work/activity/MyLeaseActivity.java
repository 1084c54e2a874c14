/*
 * Shows lease orders in three swipeable tabs: all, not yet expired and expired. Each tab is a
 * LeaseOrderFragment given its label and a filter index of 0, 1 or 2. slidingTabLayout binds the
 * titles and the fragment list to the ViewPager, the page listener reacts to nothing, and the
 * screen has no presenter.
 */
package com.brirafen.couriers.view.work.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.binding.MyLeaseBinding;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.fragment.LeaseOrderFragment;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;

/**
 * 我的箱格
 */
public class MyLeaseActivity extends BaseVBActivity<MyLeaseBinding, BaseView, BasePresenter<BaseView>> {

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected MyLeaseBinding createContentBinding() {
        return MyLeaseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Fragments are added in the same order as the titles passed to setViewPager, so index i
        // in each refers to the same tab.
        fragments.add(LeaseOrderFragment.newInstance("全部", 0));
        fragments.add(LeaseOrderFragment.newInstance("未到期", 1));
        fragments.add(LeaseOrderFragment.newInstance("已到期", 2));

        binding.slidingTabLayout.setViewPager(binding.viewPager, new String[]{"全部", "未到期", "已到期"}, this, fragments);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "我的箱格";
    }
}
