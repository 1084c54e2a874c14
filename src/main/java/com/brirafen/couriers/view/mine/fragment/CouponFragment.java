/*
 * Shows the user's coupons in one of three lists, each with its own row layout. The lists are for
 * coupon types 1 (couponUse), 0 (couponUseless) and 2 (couponUsed). All three adapters share the
 * single coupons list. updateCoupons replaces its contents, shows the list for the given type,
 * hides the other two and refreshes the matching adapter. If it runs before initData, it only
 * stores the data, and the adapters built later start from that stored list.
 */
package com.brirafen.couriers.view.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import recycler.decoration.DividerItemDecoration;
import com.brirafen.couriers.adapter.CouponAdapter;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.binding.FragmentCouponBinding;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseVBFragment<FragmentCouponBinding, BaseView, BasePresenter<BaseView>> {

    CouponAdapter couponAdapter;

    CouponAdapter expiredAdapter;

    CouponAdapter usedAdapter;

    /**
     * Backing list shared by all three adapters. It must be changed in place and never reassigned,
     * or the adapters would keep showing the old list.
     */
    List<MyCoupon> coupons = new ArrayList<>();

    public static CouponFragment newInstance(String param1) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    public FragmentCouponBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCouponBinding.inflate(inflater, container, false);
    }

    public void updateCoupons(List<MyCoupon> coupons, int coupon_type) {

        // The list is cleared before the null check, so a null argument leaves the lists empty.
        this.coupons.clear();
        if (coupons != null) {
            this.coupons.addAll(coupons);
        }

        // Before initData the adapters are null, so only the data is stored. Views are not
        // switched until a later call.
        if (couponAdapter == null || expiredAdapter == null || usedAdapter == null)
            return;
        try {
            // Only the values 1, 0 and 2 switch views. Any other coupon_type stores the data but
            // changes no visibility and refreshes nothing.
            if (coupon_type == 1) {
                binding.couponUse.setVisibility(View.VISIBLE);
                binding.couponUseless.setVisibility(View.GONE);
                binding.couponUsed.setVisibility(View.GONE);
                couponAdapter.notifyDataSetChanged();
            } else if (coupon_type == 0) {

                binding.couponUse.setVisibility(View.GONE);
                binding.couponUseless.setVisibility(View.VISIBLE);
                binding.couponUsed.setVisibility(View.GONE);
                expiredAdapter.notifyDataSetChanged();
            } else if (coupon_type == 2) {
                binding.couponUse.setVisibility(View.GONE);
                binding.couponUseless.setVisibility(View.GONE);
                binding.couponUsed.setVisibility(View.VISIBLE);
                usedAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception while switching views is printed and swallowed, so the caller never
            // sees it.
            e.printStackTrace();
        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each of the three lists gets a vertical layout manager, a swipe touch listener, its
        // adapter and a transparent divider of size 20. They differ only in the item layout passed
        // to the adapter.
        binding.couponUse.setLayoutManager(new LinearLayoutManager(activity));
        couponAdapter = new CouponAdapter(activity, coupons, R.layout.item_coupon);
        binding.couponUse.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(activity));
        binding.couponUse.setAdapter(couponAdapter);
        binding.couponUse.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.transparent)));

        binding.couponUsed.setLayoutManager(new LinearLayoutManager(activity));
        usedAdapter = new CouponAdapter(activity, coupons, R.layout.item_coupon_used);
        binding.couponUsed.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(activity));
        binding.couponUsed.setAdapter(usedAdapter);
        binding.couponUsed.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.transparent)));

        binding.couponUseless.setLayoutManager(new LinearLayoutManager(activity));
        expiredAdapter = new CouponAdapter(activity, coupons, R.layout.item_coupon2);
        binding.couponUseless.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(activity));
        binding.couponUseless.setAdapter(expiredAdapter);
        binding.couponUseless.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.transparent)));

    }

}
