/*
 * Renders WalletTradeHistoryBean entries as rows with an icon, name, time and signed amount. Icon
 * and name come from an IconBean list keyed by the trade type as a string. convert looks in that
 * list on every bind and writes any match into the bean, while updateIcons does the same in bulk
 * and then redraws. The money type decides the sign and colour of the amount.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.MoneyUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdpater extends BaseRecycleAdapter<WalletTradeHistoryBean> {
    /**
     * Starts empty, so before updateIcons runs each row uses whatever picUrl and name its bean
     * already carries.
     */
    private List<IconBean> iconList = new ArrayList<>();

    public TransactionAdpater(Context context, List<WalletTradeHistoryBean> dataList) {
        super(context, dataList, R.layout.item_transaction);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, WalletTradeHistoryBean item, int position) {
        TextView tv_name = holder.getView(R.id.item_transaction_name);
        ImageView iv_icon = holder.getView(R.id.item_transaction_icon);
        // A match is written back into the bean, so later binds keep these values even if a later
        // icon list has no entry for this type.
        IconBean iconBean = findIconByType(String.valueOf(item.getType()));
        if (iconBean != null) {
            item.setPicUrl(iconBean.getPicUrl());
            item.setName(iconBean.getName());
        }
        ImageLoader.loadIcon(context, item.getPicUrl(), iv_icon);

        if (StringUtils.isEmpty(item.getName())) {
            tv_name.setText("");
        } else
            tv_name.setText(item.getName());


        TextView tv_money = holder.getView(R.id.item_transaction_money);
        holder.setText2(R.id.item_transaction_time, item.getTime());
        // Type 0 shows the bare amount in color_gray2, type 1 adds "+" and type 2 adds "-", both
        // in tab_bar_blue; any other type leaves the text and colour from the row's previous
        // binding.
        switch (item.getMoneyType()) {
            case 0:
                tv_money.setText(MoneyUtils.format(item.getAmount()));
                tv_money.setTextColor(context.getResources().getColor(R.color.color_gray2));
                break;
            case 1:
                tv_money.setText("+" + MoneyUtils.format(item.getAmount()));
                tv_money.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                break;
            case 2:
                tv_money.setText("-" + MoneyUtils.format(item.getAmount()));
                tv_money.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                break;
        }
    }

    /**
     * Because of the break, each icon is copied only into the first bean of a matching type;
     * convert fills the remaining beans when they bind, through findIconByType.
     */
    public void updateIcons(List<IconBean> iconList) {
        this.iconList = iconList;
        for (int i = 0; i < iconList.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (StringUtils.isEqual(String.valueOf(data.get(j).getType()), iconList.get(i).getKey())) {
                    data.get(j).setName(iconList.get(i).getName());
                    data.get(j).setPicUrl(iconList.get(i).getPicUrl());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first icon whose key equals the given type string, or null when the list is null
     * or nothing matches.
     */
    public IconBean findIconByType(String type) {
        if (iconList != null) {
            for (int j = 0; j < iconList.size(); j++) {
                if (StringUtils.isEqual(type, iconList.get(j).getKey())) {
                    return iconList.get(j);
                }
            }
        } else
            return null;
        return null;
    }
}
