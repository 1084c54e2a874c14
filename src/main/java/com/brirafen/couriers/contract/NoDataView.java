/*
 * Presenter contract bound to view type V that requests a verification code and logs in with a
 * given code.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface NoDataView<V extends BaseView> extends BasePresenter<V> {
    void login(String verifyCode);

    void requestVerifyCode();
}
