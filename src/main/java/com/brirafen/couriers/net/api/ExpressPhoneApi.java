/*
 * Two POST endpoints that both expect ExpressAndPhoneBean. As in CourierApi, the caller supplies
 * the finished RequestBody, and nothing is sent until the Observable is subscribed.
 */
package com.brirafen.couriers.net.api;

import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Looks up the receiver's phone of a waybill; served with a short timeout.
 * Each call posts the signed JSON body to "ExpressPhoneApi/<method>" and answers the server's envelope.
 */
public interface ExpressPhoneApi {
    @POST("ExpressPhoneApi/getExpressAndPhone")
    Observable<HttpResponse<ExpressAndPhoneBean>> getExpressAndPhone(@Body RequestBody body);

    /**
     * Posts to a server method separate from getExpressAndPhone, even though both replies are
     * parsed into the same bean.
     */
    @POST("ExpressPhoneApi/queryExpressAndPhone")
    Observable<HttpResponse<ExpressAndPhoneBean>> queryExpressAndPhone(@Body RequestBody body);
}
