package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.VerifyCodeBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

/**
 * Login view that holds the account (a phone number) and password inputs.
 */
public interface LoginView2 extends BaseView {
    void dismissLoading();

    String getPassword();

    String getAccount();

    void showLockMessage(String message);

    void setPassword(String password);

    void showLoading();

    void hideLoading();

    void showUserInfo(UserInfo userInfo);

    /**
     * Shows the verification code response, kept apart from the code the user typed.
     */
    void showVerifyCode(VerifyCodeBean verifyCode);
}
