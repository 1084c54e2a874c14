/*
 * Data-access contract for icon lists and server messages, with results coming back through
 * callbacks rather than return values.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface IconModel extends BaseModel {
    /**
     * The only request here that takes a separate token and a TypedCallback instead of Callback.
     */
    void requestIcons(Map<String, String> params, String token, TypedCallback<List<IconBean>> callback);

    void requestServerMessages(Map<String, String> params, Callback<ServerMsgsBean> callback);
}
