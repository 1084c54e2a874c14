/*
 * Declares wallet requests for icons by type, for trade history and for money. Each takes a
 * parameter map plus one string and answers through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.db.bean.WalletTradeMoneyBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.List;
import java.util.Map;

/**
 * 钱包图标与交易明细/资金查询网络请求
 */
public interface WalletModel extends IBaseModel {
    void requestWalletIcons(Map<String, String> params, String type, TypedCallback<List<IconBean>> callback);

    /**
     * History and money both take the page as a string; history yields a list, money a single
     * bean.
     */
    void requestWalletHistory(Map<String, String> params, String page, TypedCallback<List<WalletTradeHistoryBean>> callback);

    void requestWalletMoney(Map<String, String> params, String page, TypedCallback<WalletTradeMoneyBean> callback);
}
