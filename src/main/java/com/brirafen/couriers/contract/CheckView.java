/*
 * Presenter contract, bound to view type V, that reports submit readiness and shows a check result
 * as code, message and detail.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface CheckView<V extends BaseView> extends BasePresenter<V> {
    boolean isReadyToSubmit();

    void showCheckResult(int code, String message, String detail);
}
