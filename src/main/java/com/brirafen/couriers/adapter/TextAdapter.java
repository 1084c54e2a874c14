/*
 * Shows TextBean entries as label and value pairs in item_text.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.couriers.bean.TextBean;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class TextAdapter extends BaseRecyclerAdapter<TextBean> {

    public TextAdapter(Context context, List<TextBean> data) {
        super(context, data, R.layout.item_text);
    }

    @Override
    protected void convert(Context context, final ViewHolder holder, final TextBean item, int postion) {
        // The left name and the right value each go into their own view.
        holder.setText2(R.id.item_text_left, item.getLeftName());
        holder.setText2(R.id.item_text_right, item.getRightValue());
    }

}
