/*
 * Binds QuestionDetail rows into a layout chosen by the caller, showing only each item's
 * description. That layout must contain a view with id tv_title_1.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.couriers.bean.QuestionDetail;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class QuestionDetailAdapter extends BaseRecycleAdapter<QuestionDetail> {

    public QuestionDetailAdapter(Context context, List<QuestionDetail> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, QuestionDetail bean, int position) {
        holder.setText2(R.id.tv_title_1, bean.getDescription());
    }
}
