/*
 * Data-access contract for a wallet: a total count and trade info, each requested with a parameter
 * map and a token and delivered through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.WalletTradeInfoBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface WalletModel2 extends BaseModel {
    void requestTotalCount(Map<String, String> params, String token, TypedCallback<TotalCountBean> callback);

    void requestTradeInfo(Map<String, String> params, String token, TypedCallback<WalletTradeInfoBean> callback);
}
