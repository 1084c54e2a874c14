/*
 * Fetches, recycles and retains overdue dispatch orders over the network and passes each result to
 * a caller-supplied TypedCallback. Each of the three request methods follows the same path: it
 * builds a request body from the caller's map plus the current user's token, picks a dataApi
 * endpoint, wraps that call with applyHttpResponse, and subscribes a nested observer. Each
 * observer only forwards onSuccess and onFailure to the callback it was built with, so the caller
 * gets the decoded payload or an error code and message.
 */
package com.brirafen.couriers.view.deliver.overdueNew

import android.content.Context
import com.brirafen.couriers.MyApplication
import com.brirafen.couriers.bean.DispatchOrderBean
import com.brirafen.couriers.callback.TypedCallback
import com.brirafen.couriers.db.bean.ResponseBooleanBean
import com.brirafen.couriers.net.BaseNetPresenter
import com.brirafen.couriers.net.crypto.TgaLogger
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver

class OverdueOrderRepository(mContext: Context) : BaseNetPresenter(mContext), OverdueNewModel {
    override fun getOverdueOrders(
        map: Map<String, String>?,
        requestTag: String?,
        callback: TypedCallback<List<DispatchOrderBean>>
    ) {
        // The token is read from the application singleton on every call, so a request always
        // carries whichever user is logged in at that moment.
        val httpMap = TgaLogger.buildBody(map, MyApplication.getInstance().userInfo.token)
        val observable = dataApi.orderInBoxList(httpMap)

        // The subscription starts the request; the list reaches the caller only through
        // OrderInBoxCallback.
        applyHttpResponse(observable).subscribe(OrderInBoxCallback(callback))
    }

    override fun recycleOrder(
        map: Map<String, String>?,
        requestTag: String?,
        callback: TypedCallback<ResponseBooleanBean>?
    ) {
        // The body is built the same way as in getOverdueOrders; only the endpoint and the result
        // type differ.
        val httpMap = TgaLogger.buildBody(map, MyApplication.getInstance().userInfo.token)
        val observable = dataApi.courierOut(httpMap)
        applyHttpResponse(observable).subscribe(CourierOutCallback(callback))
    }

    override fun retainOrder(
        map: Map<String, String>?,
        requestTag: String?,
        callback: TypedCallback<ResponseBooleanBean>?
    ) {
        val httpMap = TgaLogger.buildBody(map, MyApplication.getInstance().userInfo.token)
        val observable = dataApi.courierRecover(httpMap)

        // The callback may be null here, but CourierRecoverCallback dereferences it with !!, so
        // callers must pass a non-null callback.
        applyHttpResponse(observable).subscribe(CourierRecoverCallback(callback))
    }

    override fun release() {

    }

     /**
      * Turns the observer's success and failure events into calls on a non-null TypedCallback of
      * the order list.
      */
     class OrderInBoxCallback : ErrorHandlingObserver<List<DispatchOrderBean>> {
        private val callback: TypedCallback<List<DispatchOrderBean>>

        constructor(callback: TypedCallback<List<DispatchOrderBean>>) : super() {
            this.callback = callback
        }

        override fun onSuccess(o: List<DispatchOrderBean>) {
            callback.onSuccess(o)
        }

        override fun onFailure(code: Int, errorMsg: String) {
            callback.onFailure(code, errorMsg)
        }

    }

     class CourierOutCallback : ErrorHandlingObserver<ResponseBooleanBean> {
        private val callback: TypedCallback<ResponseBooleanBean>?

        constructor(callback: TypedCallback<ResponseBooleanBean>?) : super() {
            this.callback = callback
        }

        override fun onSuccess(o: ResponseBooleanBean) {
            // If recycleOrder was given a null callback, !! throws NullPointerException once the
            // response arrives.
            callback!!.onSuccess(o)
        }

        override fun onFailure(code: Int, errorMsg: String) {
            callback!!.onFailure(code, errorMsg)
        }

    }

     /**
      * Does the same forwarding as CourierOutCallback, but for the retainOrder request.
      */
     class CourierRecoverCallback : ErrorHandlingObserver<ResponseBooleanBean> {

        private val callback: TypedCallback<ResponseBooleanBean>?

        constructor(callback: TypedCallback<ResponseBooleanBean>?) : super() {
            this.callback = callback
        }

        override fun onSuccess(o: ResponseBooleanBean) {
            callback!!.onSuccess(o)
        }

        override fun onFailure(code: Int, errorMsg: String) {
            callback!!.onFailure(code, errorMsg)
        }

    }
}
