/*
 * View contract for a submit screen: supplies the request parameters, toggles a loading indicator
 * and receives the result.
 */
package com.brirafen.couriers.contract

import com.brirafen.couriers.db.bean.ResponseBooleanBean
import com.lwb.framelibrary.avtivity.mvp.IBaseView

interface SubmitView: IBaseView {
    fun showLoading()

    fun getRequestParams(): Map<String, String>

    fun hideLoading()

    fun onSubmitResult(result: ResponseBooleanBean)
}
