/*
 * View contract that supplies request params and its current MessageBean list, shows messages and
 * loading, and can refresh its messages.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.MessageBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface SubmitView extends BaseView {
    void hideLoading();

    void showLoading();

    Map<String, String> getParams();

    void refreshMessages();

    List<MessageBean> getMessages();

    void showMessages(List<MessageBean> list);
}
