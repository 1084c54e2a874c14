/*
 * Presenter contract bound to view type V that resends a given MessageBean list and searches
 * messages by keyword and page number.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.MessageBean;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface MessageWarningView<V extends BaseView> extends BasePresenter<V> {
    void resendMessages(List<MessageBean> messages);

    void searchMessages(String keyword, int page);
}
