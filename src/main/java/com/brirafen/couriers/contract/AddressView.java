/*
 * View contract for an address form: a presenter reads the address, city, postcode, remark and
 * request map from it, then clears, refreshes or opens a picker.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

public interface AddressView extends BaseView {
    void clearAddress();

    Map<String, String> getRequestParams();

    String getAddress();

    String getCityName();

    String getPostCode();

    String getRemarkText();

    void setRefreshing(boolean isRefreshing);

    void showAddressPicker();

    void showRemark(String remark);
}
