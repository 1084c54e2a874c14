/*
 * Presenter contract over view type V that resets and saves settings and shows or hides loading.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

public interface SettingsView<V extends IBaseView> extends IBasePresenter<V> {
    void resetSettings();

    void saveSettings();

    void showSettingsLoading();

    void hideSettingsLoading();
}
