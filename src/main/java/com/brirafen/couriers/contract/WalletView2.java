/*
 * View contract for a wallet screen, receiving the total count, trade info and a list of IconItem;
 * it supplies nothing back.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.db.bean.IconItem;
import com.brirafen.couriers.db.bean.WalletTradeInfoBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface WalletView2 extends BaseView {
    void showTotalCount(TotalCountBean totalCountBean);

    void showTradeInfo(WalletTradeInfoBean walletTradeInfoBean);

    void showIcons(List<IconItem> icons);
}
