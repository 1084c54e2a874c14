/*
 * View contract that supplies its current MessageBean list and a request map to a presenter and
 * can clear the messages.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.MessageBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface MessageView extends BaseView {
    void clearMessages();

    List<MessageBean> getMessageList();

    Map<String, String> getMessageParams();
}
