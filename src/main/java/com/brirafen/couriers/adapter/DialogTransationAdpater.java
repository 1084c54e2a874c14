/*
 * Binds a transaction-type option in a dialog by showing its name and loading its picture URL into
 * the icon.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class DialogTransationAdpater extends BaseRecycleAdapter<IconBean> {

    public DialogTransationAdpater(Context context, List<IconBean> data) {
        super(context, data, R.layout.item_dialog_transaction_type);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final IconBean bean, int position) {
        TextView content = (TextView) holder.getView(R.id.item_dialog_transaction_tv);
        content.setText(bean.getName());
        ImageView image = (ImageView) holder.getView(R.id.item_dialog_transaction_iv);
        // Loads the image asynchronously through the project's image helper, with the bean's URL
        // passed as given.
        ImageLoader.loadImage(context, bean.getPicUrl(), image);

    }
}
