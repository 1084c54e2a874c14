/*
 * Binds SuggestBean items into item_suggest rows that show either the ll_main block or a photo,
 * depending on whether the bean has a picture URL. Whichever view is visible reports the row
 * position through the SuggestItemListener's onItemClick. The listener therefore gets the same
 * call for both kinds of row.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.listener.SuggestItemListener;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class SuggestAdpater extends BaseRecycleAdapter<SuggestBean> {
    private SuggestItemListener listener;

    public SuggestAdpater(Context context, List<SuggestBean> dataList) {
        super(context, dataList, R.layout.item_suggest);
    }

    public void setListener(SuggestItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, SuggestBean item, final int position) {
        // After binding, exactly one of the two views is visible; both branches set visibility so
        // that a reused row shows no stale content.
        if (StringUtils.isEmpty(item.getPicUrl())) {
            holder.getView(R.id.ll_main).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_photo).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_main).setVisibility(View.GONE);
            ImageView iv_photo = holder.getView(R.id.iv_photo);
            iv_photo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, item.getPicUrl(), iv_photo);
        }
        // Handlers go on both views even though one of them is gone; a gone view takes no touches,
        // so only the visible one fires.
        holder.getView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.getView(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }
}
