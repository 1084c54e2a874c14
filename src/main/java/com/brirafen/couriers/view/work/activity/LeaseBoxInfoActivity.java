/*
 * Lets the user pick boxes, grouped into one swipeable page per subsidiary code, and returns the
 * picks to the caller. initData sets up the pager and the dot indicator and asks the presenter to
 * load boxes. showBoxList hands them to buildPages, which groups them by code, orders the groups
 * numerically and creates one BoxSelectFragment per group. pageSelected holds one flag per page
 * and drives the indicator, and both the arrow buttons and swipes move currentPage. Tapping enter
 * gathers the selection from every page and returns it as JSON with result code 1001.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.adapter.CircleStatusAdapter;
import com.brirafen.couriers.adapter.FragmentPagerListAdapter;
import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.binding.ActivityLeaseBoxInfoBinding;
import com.brirafen.couriers.contract.BoxView2;
import com.brirafen.couriers.contract.PageView2;
import com.brirafen.couriers.presenter.BoxListPresenter;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.fragment.BoxSelectFragment;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaseBoxInfoActivity extends BaseVBActivity<ActivityLeaseBoxInfoBinding, BoxView2, PageView2<BoxView2>> implements
        BoxView2 {

    /**
     * Every box from the last load, copied in by showBoxList before grouping.
     */
    private List<BoxInfoBean> allBoxes = new ArrayList<>();
    /**
     * Boxes gathered from all pages when the user confirms; serialized into the result intent.
     */
    private List<BoxInfoBean> selectedBoxes = new ArrayList<>();
    /**
     * Boxes grouped by subsidiary code; after sortByCode it is a LinkedHashMap whose iteration
     * order is the page order.
     */
    private Map<String, List<BoxInfoBean>> boxesByCode = new HashMap<>();
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private int currentPage = 0;
    /**
     * One flag per page, in the same order as pageFragments; the true entry marks the page shown
     * and is what the indicator adapter draws.
     */
    private List<Boolean> pageSelected = new ArrayList<>();
    private FragmentPagerListAdapter pagerAdapter;
    private CircleStatusAdapter boxTabAdapter;

    private String paramOne;
    private String paramTwo;

    /**
     * Groups allBoxes by code, keeping load order within each group, then builds one page per
     * group in ascending code order and shows currentPage.
     */
    private void buildPages() {
        for (BoxInfoBean box : allBoxes) {
            if (boxesByCode.containsKey(box.getSubsidiaryCode())) {
                boxesByCode.get(box.getSubsidiaryCode()).add(box);
            } else {
                List<BoxInfoBean> boxes = new ArrayList<>();
                boxes.add(box);
                boxesByCode.put(box.getSubsidiaryCode(), boxes);
            }
        }
        boxesByCode = sortByCode(boxesByCode);
        if (boxesByCode.size() > 0) {
            Iterator<String> iterator = boxesByCode.keySet().iterator();
            while (iterator.hasNext()) {
                BoxSelectFragment boxSelectFragment = BoxSelectFragment.newInstance(boxesByCode.get(iterator.next()));
                pageSelected.add(false);
                pageFragments.add(boxSelectFragment);
            }
            pagerAdapter = new FragmentPagerListAdapter(getSupportFragmentManager(), pageFragments);
            binding.viewpager.setAdapter(pagerAdapter);
            // A limit equal to the page count keeps every page within the pager's retained range,
            // so pages are not rebuilt as the user moves between them.
            binding.viewpager.setOffscreenPageLimit(pageFragments.size());
            binding.viewpager.setCurrentItem(currentPage);
            // Marks the first shown page in the indicator; onPageSelected keeps the flags in step
            // after that.
            if (pageSelected.size() > 0) {
                pageSelected.set(currentPage, true);
            }
            boxTabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public PageView2<BoxView2> createPresenter() {
        return new BoxListPresenter(context);
    }

    @Override
    protected ActivityLeaseBoxInfoBinding createContentBinding() {
        return ActivityLeaseBoxInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "格口租用";
    }

    @Override
    public void hideBoxProgress() {

    }

    @Override
    public void showBoxProgress() {

    }

    @Override
    public String getBoxCode() {
        return paramOne;
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        if (getIntent().hasExtra("params_one")) {
            paramOne = getIntent().getStringExtra("params_one");
        }
        if (getIntent().hasExtra("params_two")) {
            paramTwo = getIntent().getStringExtra("params_two");
        }
    }

    @Override
    public String getBoxStatus() {
        return paramTwo;
    }

    @Override
    protected void initData() {
        setClickListeners();
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                for (int i = 0; i < pageSelected.size(); i++)
                    pageSelected.set(i, false);
                pageSelected.set(position, true);
                boxTabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The indicator adapter is given pageSelected and is refreshed after each change to it, so
        // it has to exist before buildPages runs.
        boxTabAdapter = new CircleStatusAdapter(context, pageSelected);
        binding.recyclerView.setAdapter(boxTabAdapter);
        getPresenter().loadBoxInfo();
    }

    @Override
    public void showBoxList(List<BoxInfoBean> datas) {
        // A null list is ignored and the current pages stay.
        if (datas != null) {
            allBoxes.clear();
            allBoxes.addAll(datas);
            buildPages();
        }
    }

    private void setClickListeners() {
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.rlRight.setOnClickListener(this);
        binding.tvEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // iv_left and rl_right step one page back or forward and stop at the first and last page;
        // setCurrentItem then fires onPageSelected, which updates the indicator.
        switch (v.getId()) {
            case R.id.iv_left:
                if (pageFragments.size() > 0) {
                    if (currentPage > 0) {
                        currentPage = currentPage - 1;
                        binding.viewpager.setCurrentItem(currentPage);
                    }
                }
                break;
            case R.id.rl_right:
                if (pageFragments.size() > 0) {
                    if (currentPage < pageFragments.size() - 1) {
                        currentPage = currentPage + 1;
                        binding.viewpager.setCurrentItem(currentPage);
                    }
                }
                break;
            case R.id.tv_enter:
                submitSelectedBoxes();
                break;
        }
    }

    private void submitSelectedBoxes() {
        // Collects the selected boxes of every page, not just the visible one, in page order.
        for (int i = 0; i < pageFragments.size(); i++) {
            if (pageFragments.get(i) != null && pageFragments.get(i) instanceof BoxSelectFragment) {
                List<BoxInfoBean> boxes = ((BoxSelectFragment) pageFragments.get(i)).getSelectedBoxes();
                selectedBoxes.addAll(boxes);
            }
        }
        Intent intent = new Intent(this, SmartBoxInfoActivity.class);
        // The selection is returned as a JSON array in "params_four", with result code 1001.
        String list = new Gson().toJson(selectedBoxes);
        intent.putExtra("params_four", list);
        setResult(1001, intent);
        finish();
    }

    private Map<String, List<BoxInfoBean>> sortByCode(Map<String,
            List<BoxInfoBean>> unsortMap) {
        // Orders groups by their codes read as integers, so every code must parse as an int or
        // parseInt throws NumberFormatException. Example: codes "10", "2" and "1" give pages 1, 2,
        // 10, where string order would give 1, 10, 2.
        List<Map.Entry<String, List<BoxInfoBean>>> list = new ArrayList<Map.Entry<String, List<BoxInfoBean>>>(unsortMap.entrySet());
        // 通过比较器来实现排序
        Collections.sort(list, new Comparator<Map.Entry<String, List<BoxInfoBean>>>() {
            @Override
            public int compare(Map.Entry<String, List<BoxInfoBean>> m1, Map.Entry<String, List<BoxInfoBean>> m2) {
                return Integer.parseInt(m1.getKey()) - Integer.parseInt(m2.getKey());
            }
        });
        // 遍历排序之后的list，重新添加到map中
        Map<String, List<BoxInfoBean>> sortedMap = new LinkedHashMap<String, List<BoxInfoBean>>();
        for (Map.Entry<String, List<BoxInfoBean>> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        // Returned as a LinkedHashMap, whose iteration follows insertion order and so keeps the
        // sorted order; a HashMap would not.
        return sortedMap;
    }
}
