/*
 * Binds delay-history rows with the submit time, the account mobile and the remark. The top
 * connector is hidden on the first row and the bottom connector on the last, so the timeline has
 * no loose ends. A single-row list hides both.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.couriers.bean.DelayBean;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class DelayDetailAdapter extends BaseRecycleAdapter<DelayBean> {

    public DelayDetailAdapter(Context context, List<DelayBean> data) {
        super(context, data, R.layout.delay_item);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, DelayBean bean, int position) {
        holder.setText2(R.id.time, bean.getSubmitServerTime());
        holder.setText2(R.id.mobile, bean.getAccountMobile());
        holder.setText2(R.id.state_detail, bean.getRemark());

        if (position == 0) {
            holder.setVisible(R.id.view_top, false);
        }
        if (position == data.size() - 1) {
            holder.setVisible(R.id.view_bottom, false);
        }
    }
}
