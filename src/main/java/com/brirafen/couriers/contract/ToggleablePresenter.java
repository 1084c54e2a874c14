package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

/**
 * Presenter of the message list: the server's messages and the icons of the message types.
 */
public interface ToggleablePresenter<V extends BaseView> extends BasePresenter<V> {
    void loadServerMessages(boolean showLoading);

    void loadIcons();
}
