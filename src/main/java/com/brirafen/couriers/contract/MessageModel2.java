/*
 * Data-access contract for messages: one call queries the list with a token, the other marks a
 * given list read, and both answer through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface MessageModel2 extends BaseModel {
    void queryMessages(Map<String, String> params, String token, TypedCallback<List<MessageBean>> callback);

    void markMessagesRead(Map<String, String> params, List<MessageBean> messages, TypedCallback<ResponseBooleanBean> callback);
}
