/*
 * Model contract for requesting a VerificationBean and a confirm call returning
 * ResponseBooleanBean, both with a parameter map and token and answered through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface VerificationModel extends BaseModel {
    void requestConfirm(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestVerification(Map<String, String> map, String token, TypedCallback<VerificationBean> typedCallback);
}
