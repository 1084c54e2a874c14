/*
 * Renders a list of menu titles, each with the same search icon and a cancel image at the end.
 * Taps on the row and taps on that image are reported separately to one listener by position.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class FunctionMenuAdapter extends BaseRecyclerAdapter<String> {

    /**
     * While null, both kinds of tap are ignored.
     */
    private OnMenuActionListener itemListener;

    public FunctionMenuAdapter(Context context, List<String> items) {
        super(context, items, R.layout.item_me_funtion);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, String item, int position) {
        ImageView mImage = (ImageView) holder.findView(R.id.item_me_icon);
        mImage.setImageResource(R.drawable.search_icon);
        holder.setText2(R.id.tv_me_name, item);
        ImageView arrow = (ImageView) holder.findView(R.id.item_me_arrow);
        arrow.setImageResource(R.drawable.cancel);

        // Reports the bind-time position of the whole row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
        // The image has its own click listener, so a tap on it goes to onArrowClick instead of the
        // row's onItemClick.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onArrowClick(position);
                }
            }
        });
    }

    public void setItemListener(OnMenuActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnMenuActionListener {
        void onItemClick(int pos);

        void onArrowClick(int pos);
    }
}
