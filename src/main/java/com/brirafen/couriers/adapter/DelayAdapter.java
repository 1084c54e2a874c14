/*
 * Renders DelayBean entries as a vertical timeline using delay_item. Each row shows the submit
 * time, the account mobile, the remark and an optional description, and the top and bottom
 * connector lines are trimmed at the ends of the list.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brirafen.couriers.bean.DelayBean;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class DelayAdapter extends BaseRecyclerAdapter<DelayBean> {

    public DelayAdapter(Context context, List<DelayBean> data) {
        super(context, data, R.layout.delay_item);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, final DelayBean item, int postion) {
        TextView desc = (TextView) holder.findView(R.id.desc);
        holder.setText2(R.id.time, item.getSubmitServerTime());
        holder.setText2(R.id.mobile, item.getAccountMobile());
        holder.setText2(R.id.state_detail, item.getRemark());
        // Only a null description hides the field; an empty string still shows the view with blank
        // text.
        if (item.getDescribe() == null){
            desc.setVisibility(View.GONE);
        }else {
            desc.setVisibility(View.VISIBLE);
            holder.setText2(R.id.desc, item.getDescribe());
        }
        // The first row hides its top connector and the last row hides its bottom one, so the line
        // does not run past the ends.
        if (postion == 0) {
            holder.setVisible(R.id.view_top, false);
        }

        if (postion == items.size() - 1) {
            holder.setVisible(R.id.view_bottom, false);
        }

    }

}
