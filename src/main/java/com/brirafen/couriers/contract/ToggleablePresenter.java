package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

/**
 * Presenter for a single on-off setting.
 */
public interface ToggleablePresenter<V extends BaseView> extends BasePresenter<V> {
    void setEnabled(boolean enabled);

    /**
     * Flips the current state; setEnabled sets an explicit value instead.
     */
    void toggle();
}
