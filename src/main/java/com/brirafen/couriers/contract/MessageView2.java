/*
 * View contract for a message list that both supplies and accepts its list of MessageBean, along
 * with request parameters, loading hooks and a refresh.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.MessageBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface MessageView2 extends BaseView {
    void showLoading();

    void hideLoading();

    Map<String, String> getRequestParams();

    void refreshMessages();

    List<MessageBean> getMessages();

    void setMessages(List<MessageBean> messages);
}
