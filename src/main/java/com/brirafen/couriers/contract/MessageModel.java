/*
 * Model contract for fetching MessageBean lists and marking messages read; both calls return void
 * and answer through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface MessageModel extends BaseModel {
    /**
     * Takes the message list instead of a token, so the map and the list carry everything this
     * call receives.
     */
    void requestMessageRead(Map<String, String> map, List<MessageBean> list, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestMessages(Map<String, String> map, String token, TypedCallback<List<MessageBean>> typedCallback);
}
