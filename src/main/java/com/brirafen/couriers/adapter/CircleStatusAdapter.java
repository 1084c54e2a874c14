/*
 * Binds a list of booleans to item_dog rows, painting each row's view with the cir_blue drawable
 * for true and the cir_e0 drawable for false.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;

import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class CircleStatusAdapter extends BaseRecyclerAdapter<Boolean> {

    public CircleStatusAdapter(Context context, List<Boolean> datas) {
        super(context, datas, R.layout.item_dog);
    }


    @Override
    protected void convert(Context context, ViewHolder holder, Boolean aBoolean, int position) {
        View view = holder.findView(R.id.view);
        // A null element in the list throws here when it is unboxed.
        if (aBoolean) {
            view.setBackgroundResource(R.drawable.cir_blue);
        } else {
            view.setBackgroundResource(R.drawable.cir_e0);
        }
    }
}
