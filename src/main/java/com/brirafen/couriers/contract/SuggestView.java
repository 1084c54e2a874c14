/*
 * View contract that shows icons, suggestions or an empty state, supplies a suggestion count and
 * state, and reports a submit result.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface SuggestView extends BaseView {
    int getSuggestCount();

    int getSuggestState();

    void hideSuggest();

    void showIcons(List<IconBean> list);

    void showSuggestEmpty();

    /**
     * Pairs the ResponseBooleanBean with an int position, so the view receives which entry the
     * result belongs to.
     */
    void showSuggestResult(ResponseBooleanBean bean, int position);

    void showSuggestions(List<SuggestBean> list);
}
