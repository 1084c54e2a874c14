package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

/**
 * Presenter of a feedback's detail, bound to any BaseView: its messages, and marking its answers
 * read.
 */
public interface SettingsPresenter<V extends BaseView> extends BasePresenter<V> {
    void markAnswersRead();

    /**
     * With showLoading the loading dialog is shown until the messages come.
     */
    void loadMessages(boolean showLoading);
}
