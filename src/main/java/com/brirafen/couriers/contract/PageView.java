/*
 * Presenter contract over view type V that resets paging, shows a page number and toggles loading.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

public interface PageView<V extends IBaseView> extends IBasePresenter<V> {
    void resetPage();

    void showPage(int page);

    void setPageLoading(boolean loading);
}
