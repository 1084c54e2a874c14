/*
 * Binds dispatch orders to item_overdue rows, numbering them downward from total and labelling
 * each by mode. Each row shows the order details and company logo, with a dial button and a back
 * button. The back button reports its row position through the IndexListener set by setListener,
 * and setTotal changes the numbering and redraws every row.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.callback.IndexListener;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class OverdueAdapter extends BaseRecyclerAdapter<DispatchOrderBean> {
    /**
     * Number shown on the first row; stays 0 until setTotal is called.
     */
    private int total = 0;
    private IndexListener listener;
    /**
     * Mode 2 labels every row 滞留回收; any other value labels it 待取件.
     */
    private int mode;

    public OverdueAdapter(Context context, List<DispatchOrderBean> data, int mode, List<ExpressCompany> companies) {
        super(context, data, R.layout.item_overdue);
        this.mode = mode;
    }

    @Override
    protected void convert(final Context context, ViewHolder holder, final DispatchOrderBean bean, final int position) {
        // Numbers count down: with total 5, positions 0 to 4 show 5 to 1, while a total of 0 makes
        // them show 0, -1, -2 and so on.
        holder.setText2(R.id.item_no, String.valueOf(total - position));
        holder.setText2(R.id.item_state, mode == 2 ? "滞留回收" : "待取件");
        holder.setText2(R.id.tv_express_number, "快递单号：" + bean.getExpressNo());
        holder.setText2(R.id.tv_phone, "联系方式：" + bean.getReceiverMobile());
        holder.setText2(R.id.tv_time, "投柜时间：" + bean.getExpressInTime());
        holder.setText2(R.id.item_address, "快递柜：" + bean.getStationName());

        ImageView imageView = (ImageView) holder.findView(R.id.iv_logo);
        GlideUtils.loadWithLogo(context, bean.getExpressCompanyLogo(), imageView);
        holder.setText2(R.id.tv_name, bean.getExpressCompanyName());

        ((ImageView) holder.findView(R.id.iv_call)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL opens the dialer with the receiver's number filled in and does
                    // not place the call. Any exception from starting it is caught and printed, so
                    // the tap cannot end the app.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + bean.getReceiverMobile()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ((Button) holder.findView(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound; with no listener set the
                // tap does nothing.
                if (listener != null) {
                    listener.onIndexChanged(position);
                }
            }
        });
    }

    public int getTotal() {
        return total;
    }

    /**
     * Refreshes the whole list because every row's number is derived from total.
     */
    public void setTotal(int total) {
        this.total = total;
        notifyDataSetChanged();
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }
}
