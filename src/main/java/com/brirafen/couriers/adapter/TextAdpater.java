/*
 * Fills item_text rows with a bean's left name and right value; the rows have no click handling.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.couriers.bean.TextBean;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class TextAdpater extends BaseRecycleAdapter<TextBean> {

    public TextAdpater(Context context, List<TextBean> dataList) {
        super(context, dataList, R.layout.item_text);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, TextBean item, int position) {
        holder.setText2(R.id.item_text_left, item.getLeftName());
        holder.setText2(R.id.item_text_right, item.getRightValue());
    }
}
