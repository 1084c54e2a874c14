/*
 * Model contract for fetching BoxInfoBean lists: the caller passes a parameter map and token, and
 * the list comes back through the TypedCallback, since the method returns void.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface BoxInfoModel extends BaseModel {
    void requestBoxInfo(Map<String, String> map, String token, TypedCallback<List<BoxInfoBean>> typedCallback);
}
