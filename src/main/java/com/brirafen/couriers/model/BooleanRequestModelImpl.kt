/*
 * Sends a parameter map to the common API's submitParams endpoint and forwards the outcome to a
 * Callback. The map and the stored token go through TgaLogger.buildBody.
 * HttpApiHelper.unwrapResponse unwraps the response, and a private observer relays failure or
 * success unchanged.
 */
package com.brirafen.couriers.model

import android.content.Context
import com.brirafen.couriers.contract.BooleanRequestModel
import com.brirafen.couriers.db.bean.ResponseBooleanBean
import com.brirafen.couriers.net.HttpApiHelper
import com.brirafen.couriers.net.callback.Callback
import com.brirafen.couriers.net.crypto.TgaLogger
import com.brirafen.couriers.util.AccountHelper
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver
import com.lwb.framelibrary.avtivity.model.BaseModel

class BooleanRequestModelImpl(context: Context) : BaseModel(context), BooleanRequestModel {

    override fun onDestroy() {}

    override fun submitParams(params: Map<String, String>, onResultCallBack: Callback<ResponseBooleanBean>) {
        val body = TgaLogger.buildBody(params, AccountHelper.getToken())
        HttpApiHelper.unwrapResponse(
            HttpApiHelper.getInstance().getCommonApi().submitParams(body)
        ).subscribe(BooleanResultCallback(onResultCallBack))
    }

    /**
     * Adapts ErrorHandlingObserver to the caller's Callback so the model contract exposes no Rx
     * types; the code, message and bean pass through untouched.
     */
    private class BooleanResultCallback(
        private val callback: Callback<ResponseBooleanBean>
    ) : ErrorHandlingObserver<ResponseBooleanBean>() {
        override fun onFailure(code: Int, errorMsg: String) {
            callback.onFailure(code, errorMsg)
        }

        override fun onSuccess(t: ResponseBooleanBean) {
            callback.onSuccess(t)
        }
    }
}
