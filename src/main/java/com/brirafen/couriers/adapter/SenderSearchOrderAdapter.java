/*
 * Lists plain strings in the item_me_funtion layout, each row with a search icon, the text and a
 * cancel image. Taps are forwarded to the listener given to setListener: a tap on the row reports
 * onItemClick, and a tap on the cancel image reports onArrowClick, each with the bound position.
 * With no listener set, taps do nothing.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class SenderSearchOrderAdapter extends BaseRecycleAdapter<String> {
    /**
     * Read when a click happens rather than at bind time, so it can be set after rows are bound.
     */
    private SenderSearchOrderItemListener listener;

    public SenderSearchOrderAdapter(Context context, List<String> dataList) {
        super(context, dataList, R.layout.item_me_funtion);
    }

    public void setListener(SenderSearchOrderItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final String data, final int position) {
        ImageView icon = holder.getView(R.id.item_me_icon);
        icon.setImageResource(R.drawable.search_icon);

        holder.setText2(R.id.tv_me_name, data);
        ImageView cancel = holder.getView(R.id.item_me_arrow);
        cancel.setImageResource(R.drawable.cancel);

        // The position is captured when the row binds, so the handler reports the index the row
        // had at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onArrowClick(position);
                }
            }
        });
    }

    /**
     * Both callbacks receive an index into the adapter's string list.
     */
    public interface SenderSearchOrderItemListener {
        void onItemClick(int position);

        void onArrowClick(int position);
    }

}
