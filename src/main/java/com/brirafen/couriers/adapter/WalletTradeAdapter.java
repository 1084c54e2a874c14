/*
 * Lists wallet transactions with a type icon, a type name, the time and a signed, colored amount.
 * Icon definitions given to applyIcons are matched to transactions by type and fill in the name
 * and picture, both when the definitions arrive and again at each binding.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WalletTradeAdapter extends BaseRecyclerAdapter<WalletTradeHistoryBean> {
    /**
     * Type icon definitions keyed by transaction type as a string. The list stays empty until
     * applyIcons replaces it.
     */
    private List<IconBean> icons = new ArrayList<>();

    public WalletTradeAdapter(Context context, List<WalletTradeHistoryBean> items) {
        super(context, items, R.layout.item_transaction);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, WalletTradeHistoryBean item, int postion) {
        TextView name = (TextView) holder.findView(R.id.item_transaction_name);
        ImageView icon = (ImageView) holder.findView(R.id.item_transaction_icon);
        // A matching definition overwrites the item's own picture and name before anything is
        // displayed.
        IconBean oldIcon = findIcon(item.getType() + "");
        if (oldIcon != null){
            item.setPicUrl(oldIcon.getPicUrl());
            item.setName(oldIcon.getName());
        }
        GlideUtils.loadWithLogo(context, item.getPicUrl(), icon);
        // An empty name falls back to the unknown-type label.
        if (StringUtils.isEmpty(item.getName())) {
            name.setText("未知类型");
        } else {
            name.setText(item.getName());
        }

        TextView money = (TextView) holder.findView(R.id.item_transaction_money);
        holder.setText2(R.id.item_transaction_time, item.getTime());
        // Money type 0 shows the amount in gray with no sign. Type 1 adds "+" and type 2 adds "-",
        // and both of those are blue.
        switch (item.getMoneyType()) {
            case 0:
                money.setText(MoneyUtil.format(item.getAmount()));
                money.setTextColor(context.getResources().getColor(R.color.color_gray2));
                break;
            case 1:
                money.setText("+" + MoneyUtil.format(item.getAmount()));
                money.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                break;
            case 2:
                money.setText("-" + MoneyUtil.format(item.getAmount()));
                money.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                break;
        }
    }

    public IconBean findIcon(String int_key) {
        // A null icon list is treated the same as no match.
        if (icons == null) return null;
        for (int i = 0; i < icons.size(); i++) {
            if (StringUtils.isEquals(int_key, icons.get(i).getKey())) {
                return icons.get(i);
            }
        }
        return null;
    }

    /**
     * Stores the definitions, then fills in the name and picture of matching transactions already
     * in the list and redraws.
     */
    public void applyIcons(List<IconBean> iconList) {
        this.icons = iconList;
        for (int a = 0; a < iconList.size(); a++) {
            for (int b = 0; b < items.size(); b++) {
                if (StringUtils.isEquals(items.get(b).getType() + "", iconList.get(a).getKey())) {
                    items.get(b).setName(iconList.get(a).getName());
                    items.get(b).setPicUrl(iconList.get(a).getPicUrl());
                    // Only the first transaction of each type is filled here; the others get their
                    // values from findIcon when they are bound.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
