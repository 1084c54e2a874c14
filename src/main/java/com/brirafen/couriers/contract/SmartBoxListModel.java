/*
 * Model contract for fetching a SmartBox list with a parameter map and token, answered through the
 * network-layer Callback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface SmartBoxListModel extends BaseModel {
    void requestSmartBoxList(Map<String, String> map, String token, Callback<List<SmartBox>> callback);
}
