/*
 * Binds MyCoupon items into a caller-chosen row layout. Each row shows the validity period, the
 * coupon name, a marker for type-1 coupons, usage-limit details and a link that opens the coupon's
 * rules in a web view.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<MyCoupon> {

    public CouponAdapter(Context context, List<MyCoupon> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(final Context context, ViewHolder holder, final MyCoupon item, int postion) {
        // The validity period is the start time and the end time joined by a hyphen.
        holder.setText2(R.id.tv_phone_no, item.getStartTime()+"-"+item.getEndTime());
        // tv_no_money is shown for type-1 coupons and hidden for all others, so a recycled row from
        // a type-1 coupon does not keep it visible.
        if (item.getCouponType() == 1) {
            holder.setVisible(R.id.tv_no_money, true);
        } else {
            holder.setVisible(R.id.tv_no_money, false);
        }
        holder.setText2(R.id.tv_ep_no, item.getCouponName());

        // Limit type 0 shows only the no-limit label. Any other type shows the total allowed uses
        // and the remaining count, for example a remnant of 3 gives "(剩余3次)".
        if (item.getCouponTimeLimitType() == 0) {
            holder.setVisible(R.id.tv_no_time, true);
            holder.setVisible(R.id.ll_time_count, false);
            holder.setVisible(R.id.tv_remnant, false);
        } else {
            holder.setVisible(R.id.tv_no_time, false);
            holder.setVisible(R.id.ll_time_count, true);
            holder.setText2(R.id.time_count, item.getCouponLimitNum()+"");
            holder.setVisible(R.id.tv_remnant, true);
            holder.setText2(R.id.tv_remnant, "(剩余"+item.getRemnantNum()+"次)");
        }
        // The rule page opens in WebViewActivity with web_type 3 and the coupon's rule text under
        // CouponRule.
        holder.setOnClickListener2(R.id.tv_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("web_type",3)
                        .putExtra("CouponRule",item.getCouponRule()));
            }
        });

    }

}
