package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.VerifyCodeBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

/**
 * Login view that holds the phone number and verification code inputs.
 */
public interface LoginView2 extends BaseView {
    void clearInputs();

    String getPhoneNumber();

    String getVerifyCode();

    void setPhoneNumber(String phoneNumber);

    void setVerifyCode(String code);

    void showLoading();

    void hideLoading();

    void showUserInfo(UserInfo userInfo);

    /**
     * Shows the verification code response, kept apart from the code the user typed.
     */
    void showVerifyCode(VerifyCodeBean verifyCode);
}
