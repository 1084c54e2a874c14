/*
 * Retrofit declarations of the two monitor upload endpoints; each posts a prepared request body
 * and emits the server's reply once as an RxJava Observable.
 */
package com.brirafen.dynetlib.monitor.api

import com.brirafen.dynetlib.bean.base.HttpResponse
import com.brirafen.dynetlib.bean.result.MonitorEventResult
import com.brirafen.dynetlib.bean.result.StarMonitorResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Where DyMonitor uploads the request timings it has collected.
 */
interface MonitorApi {
    @POST("monitor/postMonitorEvents")
    fun postMonitorEvents(@Body body: RequestBody): Observable<HttpResponse<MonitorEventResult>>

    /**
     * Unlike postMonitorEvents, this reply is read as StarMonitorResult directly, with no
     * HttpResponse envelope around it.
     */
    @POST("monitor/postStarMonitor")
    fun postStarMonitor(@Body body: RequestBody): Observable<StarMonitorResult>
}
