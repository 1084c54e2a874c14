/*
 * Shows feedback entries in item_feedback_list rows, each with state, date, content, an icon and
 * an unread badge. The icon comes from the entry's own iconPic when set, and otherwise from the
 * icon list matched on the entry's status. updateIcons replaces that list, writes the matching
 * URLs into the items and rebinds every row.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends BaseRecyclerAdapter<SuggestBean> {
    /**
     * A private copy of the icon list, so changes to the caller's list do not affect lookups until
     * updateIcons is called.
     */
    private List<IconBean> icons = new ArrayList<>();

    public FeedbackAdapter(Context context, List<SuggestBean> datas, List<IconBean> icons) {
        super(context, datas, R.layout.item_feedback_list);
        this.icons.addAll(icons);
    }


    @Override
    protected void convert(Context context, ViewHolder holder, SuggestBean data, int position) {
        holder.setText2(R.id.tv_state, data.getDealStatus());
        holder.setText2(R.id.tv_date, data.getCreateTime());
        holder.setText2(R.id.tv_content, data.getMsgConetent());

        ImageView headUrl = (ImageView) holder.findView(R.id.iv_logo);
        if (StringUtils.isNotEmpty(data.getIconPic())) {
            GlideUtils.loadWithLogo(context, data.getIconPic(), headUrl);
        } else {
            GlideUtils.loadWithLogo(context, findIconUrl(data), headUrl);
        }

        // The badge shows only for a positive count. It is hidden otherwise, so a recycled row
        // does not keep an old number.
        if(data.getUnReadCount() > 0){
            holder.findView(R.id.tv_count).setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_count,String.valueOf(data.getUnReadCount()));
        }else{
            holder.findView(R.id.tv_count).setVisibility(View.GONE);
        }


    }

    /**
     * Returns the picUrl of the first icon whose key equals the status as text, so status 2
     * matches key "2". With no match it returns an empty string.
     */
    public String findIconUrl(SuggestBean suggest) {
        for (int i = 0; i < icons.size(); i++) {
            if (StringUtils.isEqual(String.valueOf(suggest.getStatus()), icons.get(i).getKey())) {//匹配成功
                return icons.get(i).getPicUrl();
            }
        }
        return "";
    }

    public void updateIcons(List<IconBean> icons) {
        this.icons.clear();
        this.icons.addAll(icons);

        // For each icon, only the first item in list order with that status gets its iconPic set.
        // Other items with the same status still resolve the same URL through findIconUrl in
        // convert.
        for (int j = 0; j < icons.size(); j++) {
            for (int i = 0; i < items.size(); i++) {
                if (StringUtils.isEqual(String.valueOf(items.get(i).getStatus()), icons.get(j).getKey())) {//匹配成功
                    items.get(i).setIconPic(icons.get(j).getPicUrl());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
