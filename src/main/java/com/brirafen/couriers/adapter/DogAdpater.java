/*
 * Renders each Boolean item as a dot that uses the blue circle drawable when true and the cir_e0
 * drawable when false.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;

import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class DogAdpater extends BaseRecycleAdapter<Boolean> {
    public DogAdpater(Context context, List<Boolean> data) {
        super(context, data, R.layout.item_dog);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, Boolean b, int position) {
        View view = holder.getView(R.id.view);
        // Auto-unboxing here means a null element in the list throws a NullPointerException.
        if (b) {
            view.setBackgroundResource(R.drawable.cir_blue);
        } else {
            view.setBackgroundResource(R.drawable.cir_e0);
        }
    }
}
