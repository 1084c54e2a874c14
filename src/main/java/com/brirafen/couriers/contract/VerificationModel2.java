/*
 * Data-access contract with one request for a verification code, keyed by a parameter map and the
 * No string, answered through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface VerificationModel2 extends BaseModel {
    void requestVerificationCode(Map<String, String> params, String No, TypedCallback<VerificationBean> callback);
}
