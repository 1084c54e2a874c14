/*
 * Binds each SuggestBean to one of two views: a placeholder block when the bean has no picture
 * URL, or an image view loaded through GlideUtils when it has one. A tap on whichever view is
 * shown is reported to an IndexListener as the row position.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.listener.IndexListener;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class SuggestAdapter extends BaseRecyclerAdapter<SuggestBean> {

    /**
     * Optional; while it is null, taps are ignored.
     */
    private IndexListener listener;

    public SuggestAdapter(Context context, List<SuggestBean> items) {
        super(context, items, R.layout.item_suggest);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, SuggestBean item, int position) {
        // Both visibilities are set on every bind, so a recycled row never keeps the previous
        // item's view choice.
        if (StringUtils.isEmpty(item.getPicUrl())) {
            holder.findView(R.id.ll_main).setVisibility(View.VISIBLE);
            holder.findView(R.id.iv_photo).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.ll_main).setVisibility(View.GONE);
            ImageView mPhoto = (ImageView) holder.findView(R.id.iv_photo);
            mPhoto.setVisibility(View.VISIBLE);
            GlideUtils.loadWithLogoOptions(context, item.getPicUrl(), mPhoto);
        }
        // Both views get the same handler, so either tap reports the same position.
        holder.findView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onIndexChanged(position);
                }
            }
        });

        holder.findView(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onIndexChanged(position);
                }
            }
        });
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }
}
