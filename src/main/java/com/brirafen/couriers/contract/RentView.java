/*
 * Presenter contract bound to view type V for a rent flow: enabling, dialog, confirmation, finish
 * and cancel.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface RentView<V extends BaseView> extends BasePresenter<V> {
    void onRentFinished();

    void setRentEnabled(boolean enabled);

    void showRentConfirm();

    void showRentDialog();

    void cancel();
}
