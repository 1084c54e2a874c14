/*
 * View contract for a suggestion screen: it hands out the typed content, clears input and shows a
 * suggestion list.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.SuggestBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface SuggestView2 extends BaseView {
    String getSuggestContent();

    void showLoading();

    void clearInput();

    void showSuggestions(List<SuggestBean> suggestions);
}
