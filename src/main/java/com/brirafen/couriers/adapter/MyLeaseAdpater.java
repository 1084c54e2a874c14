/*
 * Binds LeaseOrderBean rows for a list of lease orders. Each row shows the lease period, the order
 * id, a status badge, four grid-size counts, and the station name and address. One switch on
 * orderStatus sets the badge's text, text colour and background drawable together.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class MyLeaseAdpater extends BaseRecycleAdapter<LeaseOrderBean> {

    public MyLeaseAdpater(Context context, List<LeaseOrderBean> data) {
        super(context, data, R.layout.item_my_lease);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, LeaseOrderBean bean, int position) {

        // The period text is the lease time and expiry time joined by "--", each shown exactly as
        // the bean returns it.
        holder.setText2(R.id.tv_time, "租用时间：" + bean.getLeaseTime() + "--" + bean.getExprieTime());

        TextView tv_state = (TextView) holder.getView(R.id.tv_state);

        holder.setText2(R.id.tv_order, "订单编号：" + bean.getOrderId());

        // Status 1 gets a yellow badge and 2 a blue badge with a stroked background. Statuses 3
        // and 4 share the same red cancelled badge, and 5 is a red expired badge. Any other value
        // leaves the badge untouched, so it keeps whatever the reused view last showed.
        switch (bean.getOrderStatus()) {
            case 1:

                tv_state.setText("待付款");
                tv_state.setBackgroundResource(R.drawable.bg_yellow_radius_3dp);
                tv_state.setTextColor(context.getResources().getColor(R.color.yellow));

                break;
            case 2:

                tv_state.setText("租用中");
                tv_state.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                tv_state.setBackgroundResource(R.drawable.bg_blue_radius_storck_2dp);

                break;
            case 3:

                tv_state.setText("已取消");
                tv_state.setTextColor(context.getResources().getColor(R.color.red));
                tv_state.setBackgroundResource(R.drawable.bg_red_radius_3dp);

                break;
            case 4:

                tv_state.setText("已取消");
                tv_state.setTextColor(context.getResources().getColor(R.color.red));
                tv_state.setBackgroundResource(R.drawable.bg_red_radius_3dp);

                break;
            case 5:

                tv_state.setText("已到期");
                tv_state.setTextColor(context.getResources().getColor(R.color.red));
                tv_state.setBackgroundResource(R.drawable.bg_red_radius_3dp);

                break;
            default:
                break;
        }


        // Concatenating with "" turns each count into its decimal text, so 3 is passed as "3"
        // rather than as an int.
        holder.setText2(R.id.tv_super, bean.getOversizeGridNumber() + "");
        holder.setText2(R.id.tv_big, bean.getLargeGridNumber() + "");
        holder.setText2(R.id.tv_middle, bean.getMediumGridNumber() + "");
        holder.setText2(R.id.tv_small, bean.getSmallGridNumber() + "");

        holder.setText2(R.id.tv_station, bean.getStationName());
        holder.setText2(R.id.tv_address, bean.getDetailedAddress());
    }
}
