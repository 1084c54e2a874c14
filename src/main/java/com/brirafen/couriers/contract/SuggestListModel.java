/*
 * Model contract for fetching a SuggestBean list and submitting a suggestion, each with a map and
 * token and answered through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface SuggestListModel extends BaseModel {
    void requestSuggestList(Map<String, String> map, String token, TypedCallback<List<SuggestBean>> typedCallback);

    void requestSuggestSubmit(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);
}
