/*
 * Model contract for fetching CompanyBean lists with a parameter map and token; the result comes
 * back through the network-layer Callback, not TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface CompanyModel extends BaseModel {
    void requestCompanyList(Map<String, String> map, String token, Callback<List<CompanyBean>> callback);
}
