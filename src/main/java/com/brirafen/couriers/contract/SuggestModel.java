/*
 * Model contract for icon lists, suggestion lists and a submit result; every method takes a map
 * and token and reports through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface SuggestModel extends BaseModel {
    /**
     * Covers the same list and submit requests as SuggestListModel and adds IconBean fetching.
     */
    void requestIcons(Map<String, String> map, String token, TypedCallback<List<IconBean>> typedCallback);

    void requestSubmitResult(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestSuggestions(Map<String, String> map, String token, TypedCallback<List<SuggestBean>> typedCallback);
}
