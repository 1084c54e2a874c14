/*
 * Presenter contract bound to view type V that shows or hides hints, flags form errors, resets a
 * form, and fills an input form or an update form.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface HintView<V extends BaseView> extends BasePresenter<V> {
    void clearHint();

    void hideHint();

    void resetForm2();

    void showFormError();

    void showHint(String message);

    void showInputForm(String name, String phone, String type, String code);

    void showUpdateForm(String name, String phone, String idCard, String company, String station, String address);
}
