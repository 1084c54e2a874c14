/*
 * View contract for wallet screens. It exposes title, type, page and account as strings, shows
 * icons, money and history of WalletModel's result types, and toggles loading. showWalletIcons
 * takes type as an int, while getWalletType returns a string.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.db.bean.WalletTradeMoneyBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.List;

/**
 * 钱包相关页面抽象（图标/资金/历史）
 */
public interface WalletView extends IBaseView {
    String getWalletTitle();

    String getWalletType();

    String getWalletPage();

    String getWalletAccount();

    void showWalletIcons(int type, List<IconBean> icons);

    void showWalletMoney(WalletTradeMoneyBean bean);

    void showWalletHistory(List<WalletTradeHistoryBean> list);

    void showWalletLoading();

    void hideWalletLoading();
}
