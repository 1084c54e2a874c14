/*
 * Binds each BoxCountBean row to the item_box_count layout, showing name, remaining count, price
 * with a 元 suffix and selected count. Taps on the row's minus and plus controls go to one
 * registered listener by position. The adapter never changes any count itself: the listener has to
 * update the bean and refresh the list before a new selected count appears.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;

import com.brirafen.couriers.bean.BoxCountBean;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class BoxCountAdapter extends BaseRecyclerAdapter<BoxCountBean> {

    /**
     * Optional; while it is null, taps on minus and plus do nothing.
     */
    private OnCountChangeListener countListener;

    public BoxCountAdapter(Context context, List<BoxCountBean> items) {
        super(context, items, R.layout.item_box_count);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, BoxCountBean item, int position) {
        holder.setText2(R.id.tv_name, item.getBoxName());
        holder.setText2(R.id.tv_count, item.getRestCount() + "");
        holder.setText2(R.id.tv_price, item.getPrice() + "元");
        holder.setText2(R.id.tv_select_count, item.getSelectCount() + "");

        // The position captured here is the one from the last bind, so the listener receives the
        // index this row had when it was bound.
        holder.findView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countListener != null) {
                    countListener.onReduce(position);
                }
            }
        });
        holder.findView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countListener != null) {
                    countListener.onAdd(position);
                }
            }
        });
    }

    /**
     * Can be set or replaced at any time; rows already bound read the field on each tap, so they
     * see the new listener.
     */
    public void setCountListener(OnCountChangeListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountChangeListener {
        void onReduce(int pos);

        void onAdd(int pos);
    }
}
