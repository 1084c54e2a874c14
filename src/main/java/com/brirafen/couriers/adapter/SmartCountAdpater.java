/*
 * Renders BoxCountBean rows showing the box name, remaining count, price and selected count, and
 * turns taps on the reduce and add buttons into position callbacks. The adapter never changes any
 * count itself. Updating the bean and refreshing the row is left to whoever listens.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;

import com.brirafen.couriers.bean.BoxCountBean;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class SmartCountAdpater extends BaseRecycleAdapter<BoxCountBean> {
    private SmartCountClickListener listener;

    public void setListener(SmartCountClickListener listener) {
        this.listener = listener;
    }

    public SmartCountAdpater(Context context, List<BoxCountBean> dataList) {
        super(context, dataList, R.layout.item_box_count);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, BoxCountBean item, final int position) {
        holder.setText2(R.id.tv_name, item.getBoxName());
        holder.setText2(R.id.tv_count, item.getRestCount() + "");
        holder.setText2(R.id.tv_price, item.getPrice() + "");
        holder.setText2(R.id.tv_select_count, item.getSelectCount() + "");
        // Both handlers are bound again on each bind, so the captured position always matches the
        // item currently shown.
        holder.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReduceClick(position);
                }
            }
        });
        holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick(position);
                }
            }
        });
    }

    /**
     * Each callback receives the index of the row whose button was tapped.
     */
    public interface SmartCountClickListener {
        void onReduceClick(int position);

        void onAddClick(int position);
    }
}
