/*
 * Shows each question's description in the tv_title_1 view of whichever item layout the caller
 * passes in, so that layout must contain a view with that id.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.couriers.bean.QuestionDetail;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

/**
 * 问题列表的适配器
 */

public class QuestionAdapter extends BaseRecyclerAdapter<QuestionDetail> {

    public QuestionAdapter(Context context, List<QuestionDetail> data, int item) {
        super(context, data, item);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, QuestionDetail item, int index) {
        holder.setText2(R.id.tv_title_1, item.getDescription());
    }
}
