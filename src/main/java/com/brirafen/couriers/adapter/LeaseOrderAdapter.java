/*
 * Binds each LeaseOrderBean into an item_my_lease row: a time line, the order number, a colored
 * status badge, four grid-size counts, and the station name and address. The order type chooses
 * between showing a lease period and an appointment time. It also decides the wording of status 2:
 * renting for type 1, booked otherwise.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

/**
 * Description: 我的租柜订单adapter
 */
public class LeaseOrderAdapter extends BaseRecyclerAdapter<LeaseOrderBean> {

    public LeaseOrderAdapter(Context context, List<LeaseOrderBean> list) {
        super(context, list, R.layout.item_my_lease);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, LeaseOrderBean bean, int position) {
        // Type 1 shows the lease period as "start--end" after the reimbursed_time label. Any other
        // type shows the appointment time followed by the hour string.
        if (bean.getType() == 1) {
            holder.setText2(R.id.tv_time, context.getString(R.string.reimbursed_time) + bean.getLeaseTime() + "--" + bean.getExprieTime());
        } else {
            holder.setText2(R.id.tv_time, context.getString(R.string.appointment_time) + bean.getAppointmentTime() + context.getString(R.string.hour));
        }

        TextView tvState = (TextView) holder.findView(R.id.tv_state);
        holder.setText2(R.id.tv_order, "订单编号：" + bean.getOrderId());

        // Status 1 shows pending payment in yellow, 2 shows in-progress in blue, 5 shows expired
        // in red, and 3 and 4 show cancelled in red.
        switch (bean.getOrderStatus()) {
            case 1:
                tvState.setText("待付款");
                tvState.setBackgroundResource(R.drawable.bg_yellow_radius_3dp);
                tvState.setTextColor(context.getResources().getColor(R.color.yellow));
                break;
            case 2:
                if (bean.getType() == 1) {
                    tvState.setText("租用中");
                } else {
                    tvState.setText("预约中");
                }
                tvState.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                tvState.setBackgroundResource(R.drawable.bg_blue_radius_storck_2dp);
                break;
            case 5:
                tvState.setText("已到期");
                tvState.setTextColor(context.getResources().getColor(R.color.red));
                tvState.setBackgroundResource(R.drawable.bg_red_radius_3dp);
                break;
            // Case 3 has no body and falls through, so 3 and 4 both show the cancelled badge.
            case 3:

            case 4:
                tvState.setText("已取消");
                tvState.setTextColor(context.getResources().getColor(R.color.red));
                tvState.setBackgroundResource(R.drawable.bg_red_radius_3dp);
                break;
            // Other statuses leave the badge's text, color and background as the row's previous
            // binding set them.
            default:
                break;
        }

        // The int counts are concatenated with "" to pass them as text, so 3 becomes "3".
        holder.setText2(R.id.tv_super, bean.getOversizeGridNumber() + "");
        holder.setText2(R.id.tv_big, bean.getLargeGridNumber() + "");
        holder.setText2(R.id.tv_middle, bean.getMediumGridNumber() + "");
        holder.setText2(R.id.tv_small, bean.getSmallGridNumber() + "");
        holder.setText2(R.id.tv_station, bean.getStationName());
        holder.setText2(R.id.tv_address, bean.getDetailedAddress());
    }
}
