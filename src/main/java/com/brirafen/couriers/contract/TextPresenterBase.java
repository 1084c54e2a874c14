/*
 * Presenter contract over view type V that reacts when text is changed or cleared.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

public interface TextPresenterBase<V extends IBaseView> extends IBasePresenter<V> {
    void onTextChanged(String text);

    void onTextCleared();
}
