/*
 * Same request shape as SmartBoxListModel: a parameter map and token in, a SmartBox list out
 * through the network-layer Callback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface SmartBoxModel extends BaseModel {
    void requestSmartBoxes(Map<String, String> map, String token, Callback<List<SmartBox>> callback);
}
