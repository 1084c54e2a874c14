/*
 * Model contract for user-info and verify-code requests through TypedCallback, neither taking a
 * token, plus a password transform that returns its String directly using a second key string.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.VerifyCodeBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.entity.UserInfo;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface UserModel extends BaseModel {
    String encryptPassword(String password, String key);

    void requestUserInfo(Map<String, String> map, TypedCallback<UserInfo> typedCallback);

    void requestVerifyCode(Map<String, String> map, TypedCallback<VerifyCodeBean> typedCallback);
}
