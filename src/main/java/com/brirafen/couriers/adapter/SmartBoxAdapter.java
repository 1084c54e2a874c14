/*
 * Binds each SmartBox into a card showing station, address, per-size cell counts and distance. Its
 * lease and appointment buttons are enabled or greyed out from the bean's rent and pact flags.
 * Lease taps go to a registered listener by position. Appointment taps open FollowBoxInfoActivity
 * directly, passing the box's identifiers as string extras.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.view.work.activity.FollowBoxInfoActivity;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class SmartBoxAdapter extends BaseRecyclerAdapter<SmartBox> {

    private OnLeaseClickListener clickListener;

    public SmartBoxAdapter(Context context, List<SmartBox> items) {
        super(context, items, R.layout.item_smart);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, SmartBox item, int position) {
        // Station name and customer SN are joined with no separator between them.
        holder.setText2(R.id.tv_station, item.getStationName() + item.getCustomerSN());
        holder.setText2(R.id.tv_address, item.getDetailAddress());
        holder.setText2(R.id.tv_super, item.getOversizeCellCount() + "");
        holder.setText2(R.id.tv_big, item.getBigCellCount() + "");
        holder.setText2(R.id.tv_middle, item.getMiddleCellCount() + "");
        holder.setText2(R.id.tv_small, item.getSmallCellCount() + "");
        // Values of 1000 and up are divided by 1000 and suffixed with km; anything lower, such as
        // 850, shows as 850m.
        if (item.getDistance() >= 1000) {
            holder.setText2(R.id.tv_distance, item.getDistance() / 1000 + "km");
        } else {
            holder.setText2(R.id.tv_distance, item.getDistance() + "m");
        }
        // The extra view is made visible only under the last card and hidden on every other row,
        // including recycled ones.
        if (position == items.size() - 1) {
            holder.findView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.view).setVisibility(View.GONE);
        }
        TextView mLease = (TextView) holder.findView(R.id.tv_lease);
        // A disabled view does not perform clicks, so the lease listener only fires for boxes
        // whose rent flag is true.
        if (item.isRent()) {
            mLease.setEnabled(true);
            mLease.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            mLease.setEnabled(false);
            mLease.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gray2));
        }
        TextView mAppoint = (TextView) holder.findView(R.id.tv_appoint);
        // The same rule applies to the appointment button through the pact flag.
        if (item.isPact()) {
            mAppoint.setEnabled(true);
            mAppoint.setTextColor(ContextCompat.getColor(context, R.color.white));
            mAppoint.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            mAppoint.setEnabled(false);
            mAppoint.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gray2));
        }
        // Reports the bind-time position; the listener looks the box up itself.
        holder.findView(R.id.tv_lease).setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onLeaseClick(position);
            }
        });
        mAppoint.setOnClickListener(view -> {
            // Every id is turned into a String with + "" and sent under the params_one,
            // params_two, params_three and params_five keys, which the receiving activity must
            // read as strings under those same keys.
            context.startActivity(new Intent(context, FollowBoxInfoActivity.class)
                    .putExtra("params_one", item.getDeviceGroupId() + "")
                    .putExtra("params_two", item.getStationId() + "")
                    .putExtra("params_three", item.getDeviceGroupSN() + "")
                    .putExtra("params_five", item.getDeviceId() + ""));
        });
    }

    public void setClickListener(OnLeaseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnLeaseClickListener {
        void onLeaseClick(int pos);
    }
}
