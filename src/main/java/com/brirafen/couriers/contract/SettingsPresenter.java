package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

/**
 * Presenter for the settings screen, bound to any BaseView.
 */
public interface SettingsPresenter<V extends BaseView> extends BasePresenter<V> {
    void loadSettings();

    /**
     * The new notification state is passed in explicitly rather than flipped.
     */
    void setNotificationEnabled(boolean enabled);
}
