/*
 * View contract for code-based login: it supplies the code and a login map and shows loading, a
 * VerificationBean, and a ResponseBooleanBean result.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

public interface LoginView extends BaseView {
    void hideDialog();

    String getCode();

    Map<String, String> getLoginParams();

    void showLoading();

    void showVerification(VerificationBean verificationBean);

    void showVerifyResult(ResponseBooleanBean bean);
}
