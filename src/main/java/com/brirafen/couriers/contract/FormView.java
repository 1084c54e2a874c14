/*
 * Presenter contract, bound to view type V, that fills several form variants from plain strings
 * and reports validity and status.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface FormView<V extends BaseView> extends BasePresenter<V> {
    void clearForm();

    void hideForm();

    boolean isFormValid();

    void showAddressForm(String province, String city, String district, String detail);

    /**
     * The bind form takes a code field between address and remark; the edit and register forms
     * share the same six leading fields and the remark, but have no code.
     */
    void showBindForm(String name, String phone, String idCard, String company, String station, String address, String code, String remark);

    void showContactForm(String name, String phone, String email, String remark);

    void showEditForm(String name, String phone, String idCard, String company, String station, String address, String remark);

    void showRegisterForm(String name, String phone, String idCard, String company, String station, String address, String remark);

    void showSearchKeyword(String keyword);

    /**
     * Status uses the same code, message and detail triple as CheckView.showCheckResult.
     */
    void showStatus(int code, String message, String detail);
}
