/*
 * Binds IconBean entries into the transaction-type dialog rows, showing each name and loading its
 * picture through the disk-caching image helper.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

/**
 * 交易类型dialog适配器
 */
public class IconDialogAdapter extends BaseRecyclerAdapter<IconBean> {

    public IconDialogAdapter(Context context, List<IconBean> data) {
        super(context, data, R.layout.item_dialog_transaction_type);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, IconBean item, int postion) {
        TextView name = (TextView) holder.findView(R.id.item_dialog_transaction_tv);
        name.setText(item.getName());
        ImageView icon = (ImageView) holder.findView(R.id.item_dialog_transaction_iv);
        GlideUtils.loadWithDiskCache(context, item.getPicUrl(), icon);
    }
}
