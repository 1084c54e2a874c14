/*
 * Presenter contract bound to view type V for registration: it fills registration and password
 * fields, drives and resets a countdown, and reports success, timeout or an error.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface RegisterView2<V extends BaseView> extends BasePresenter<V> {
    void clearRegisterInfo();

    void hideRegister();

    void resetCountdown();

    void showCountdown();

    void showError(String message);

    void showPasswordInfo(String password, String repeatPassword, String phoneNumber);

    void showRegisterInfo(String name, String phone, String company, String invitationCode);

    void showSuccess();

    void showTimeout();
}
