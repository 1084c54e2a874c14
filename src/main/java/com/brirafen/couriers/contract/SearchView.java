/*
 * Presenter contract bound to view type V that clears search, enables or disables it, and shows a
 * result message with a code.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface SearchView<V extends BaseView> extends BasePresenter<V> {
    void clearSearch();

    void setSearchEnabled(boolean enabled);

    void showSearchResult(String message, int code);
}
