/*
 * Presenter contract over view type V for a delivery form. It resets, requests, submits, cancels
 * and closes a delivery, and shows loading, empty, error, ok and retry states.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

public interface DeliveryView<V extends IBaseView> extends IBasePresenter<V> {
    void resetDeliveryForm();

    /**
     * Takes box number and location strings, three ints (require, duration, timeout) and the
     * includeDetail flag.
     */
    void requestDelivery(String boxNo, int require, String location, int duration, int timeout, boolean includeDetail);

    void showDeliveryLoading();

    void hideDeliveryLoading();

    void showDeliveryEmpty();

    void showDeliveryError();

    void showDeliveryOk();

    void showDeliveryRetry();

    void setDeliveryState(boolean enabled, int seconds, int locationFlag);

    void showDeliveryInfo(String provider, String location, String phone);

    void submitDelivery();

    void cancelDelivery();

    void closeDelivery();
}
