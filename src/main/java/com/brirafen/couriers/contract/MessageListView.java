/*
 * Presenter contract bound to view type V that shows a MessageBean list or an error message with a
 * code.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.MessageBean;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface MessageListView<V extends BaseView> extends BasePresenter<V> {
    void showMessageError(String message, int code);

    void showMessages(List<MessageBean> list);
}
