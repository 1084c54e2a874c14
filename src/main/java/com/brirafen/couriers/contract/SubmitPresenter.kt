/*
 * Presenter contract bound to SubmitView, exposing one submit action.
 */
package com.brirafen.couriers.contract

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter

interface SubmitPresenter: IBasePresenter<SubmitView> {
    fun submit()
}
