/*
 * Binds SmartBox entries into item_smart rows showing the station name joined with the customer
 * SN, the address, four cell counts, a distance and a lease button. The button is enabled and
 * given colorPrimary only when the box is rentable. A tap on it reports the row position to the
 * listener set through setListener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class SmartAdpater extends BaseRecycleAdapter<SmartBox> {
    private SmartBoxClickListener listener;

    public SmartAdpater(Context context, List<SmartBox> dataList) {
        super(context, dataList, R.layout.item_smart);
    }

    public void setListener(SmartBoxClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, SmartBox item, final int position) {
        // The two values are joined with no separator.
        holder.setText2(R.id.tv_station, item.getStationName() + item.getCustomerSN());
        holder.setText2(R.id.tv_address, item.getDetailAddress());
        holder.setText2(R.id.tv_super, item.getOversizeCellCount() + "");
        holder.setText2(R.id.tv_big, item.getBigCellCount() + "");
        holder.setText2(R.id.tv_middle, item.getMiddleCellCount() + "");
        holder.setText2(R.id.tv_small, item.getSmallCellCount() + "");
        // Distances of 1000 or more are divided by 1000 and get a "km" suffix; smaller ones are
        // shown as they are with "m", so 800 shows as 800m.
        if (item.getDistance() >= 1000) {
            holder.setText2(R.id.tv_distance, item.getDistance() / 1000 + "km");
        } else {
            holder.setText2(R.id.tv_distance, item.getDistance() + "m");
        }

        // The view with id view is shown only on the last row, judged by the size of the adapter's
        // data list; both branches set visibility so that a recycled row does not keep it.
        if (position == data.size() - 1) {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view).setVisibility(View.GONE);
        }
        TextView tv_lease = holder.getView(R.id.tv_lease);
        // The enabled state and the background colour both follow isRent on every bind.
        if (item.isRent()) {
            tv_lease.setEnabled(true);
            tv_lease.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            tv_lease.setEnabled(false);
            tv_lease.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gray2));
        }
        // The handler is attached whether or not the button is enabled; Android does not deliver
        // clicks to a disabled view, so only rentable boxes reach onLeaseClick.
        holder.getView(R.id.tv_lease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeaseClick(position);
                }
            }
        });
    }

    public interface SmartBoxClickListener {
        void onLeaseClick(int position);
    }
}
