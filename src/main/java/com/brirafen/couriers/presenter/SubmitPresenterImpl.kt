/*
 * Runs one submit round trip: show loading, read the parameters from the view and send them
 * through BooleanRequestModelImpl. Then it hides loading and either shows the error as a toast or
 * passes the result back to the view.
 */
package com.brirafen.couriers.presenter

import android.content.Context
import com.brirafen.couriers.contract.BooleanRequestModel
import com.brirafen.couriers.contract.SubmitPresenter
import com.brirafen.couriers.contract.SubmitView
import com.brirafen.couriers.db.bean.ResponseBooleanBean
import com.brirafen.couriers.model.BooleanRequestModelImpl
import com.brirafen.couriers.net.callback.Callback
import com.brirafen.couriers.util.ToastUtils
import com.lwb.framelibrary.avtivity.presenter.BasePresenter

class SubmitPresenterImpl(context: Context) : BasePresenter<SubmitView, BooleanRequestModel>(context),
    SubmitPresenter {
    override fun createModel(): BooleanRequestModel {
        return BooleanRequestModelImpl(mContext)
    }

    override fun submit() {
        // These calls use the view without an attachment check, so submit must be called while the
        // view is attached.
        getView().showLoading()
        getModel().submitParams(getView().getRequestParams(),object : Callback<ResponseBooleanBean> {
            override fun onFailure(code: Int, errorMsg: String?) {
                // The response can arrive after the view detaches; this check keeps the callback
                // away from a view that is gone.
                if (isViewAttached()) {
                    getView().hideLoading()
                    ToastUtils.showBabyToast(mContext,errorMsg)
                }
            }

            override fun onSuccess(bean: ResponseBooleanBean?) {
                if (isViewAttached()) {
                    getView().hideLoading()
                    getView().onSubmitResult(bean!!)
                }
            }
        })
    }
}
