/*
 * Binds feedback rows, showing the status, date, content, an icon and an unread badge. The icon is
 * the bean's own iconPic when present. Otherwise it is looked up in iconList by matching the
 * bean's status against each icon key. setIcons replaces iconList, copies matching URLs into the
 * data and refreshes the rows.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdpater extends BaseRecycleAdapter<SuggestBean> {
    private List<IconBean> iconList = new ArrayList<>();

    public FeedbackAdpater(Context context, List<SuggestBean> data, List<IconBean> list) {
        super(context, data, R.layout.item_feedback_list);
        // The icons are copied into the adapter's own list, so later changes to the caller's list
        // have no effect here.
        iconList.addAll(list);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, SuggestBean bean, int position) {
        holder.setText2(R.id.tv_state, bean.getDealStatus());
        holder.setText2(R.id.tv_date, bean.getCreateTime());
        holder.setText2(R.id.tv_content, bean.getMsgConetent());
        ImageView image = (ImageView) holder.getView(R.id.iv_logo);
        //没有单独的小图标时，按状态取图标
        if (StringUtils.isNotEmpty(bean.getIconPic())) {
            ImageLoader.loadImage(context, bean.getIconPic(), image);
        } else {
            ImageLoader.loadImage(context, getIconUrl(bean), image);
        }
        // The badge is shown only for a positive unread count and is hidden for zero or negative
        // counts.
        if (bean.getUnReadCount() > 0) {
            holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_count, String.valueOf(bean.getUnReadCount()));
        } else {
            holder.getView(R.id.tv_count).setVisibility(View.GONE);
        }
    }

    /**
     * 设置小图标
     */
    public void setIcons(List<IconBean> list) {
        iconList.clear();
        iconList.addAll(list);
        // The inner loop stops at the first data item with a matching status, so only that item
        // gets iconPic. Other items with the same status fall back to getIconUrl at bind time,
        // which returns the same URL.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (StringUtils.isSameKey(String.valueOf(data.get(j).getStatus()), list.get(i).getKey())) {
                    data.get(j).setIconPic(list.get(i).getPicUrl());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取小图标
     */
    public String getIconUrl(SuggestBean bean) {
        // Returns the first icon whose key matches the status, or an empty string when no icon
        // matches.
        String url = "";
        for (int i = 0; i < iconList.size(); i++) {
            if (StringUtils.isSameKey(String.valueOf(bean.getStatus()), iconList.get(i).getKey())) {
                url = iconList.get(i).getPicUrl();
                break;
            }
        }
        return url;
    }
}
