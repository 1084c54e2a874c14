/*
 * Holds one process-wide instance that builds Retrofit services through RetrofitFactory, keeps a
 * JWT string and an optional logout listener, and passes an Android Context to DyMonitor. Call
 * setup before startMonitor, or startMonitor only logs an error and does nothing else. The
 * companion helpers add schedulers and response unwrapping to Rx observables. downloadFile writes
 * a response body to disk on an IO thread through DownloadHelper.saveToFile, then reports the
 * file, completion or error on the main thread.
 */
package com.brirafen.dynetlib.http

import android.content.Context
import android.util.Log
import com.brirafen.dynetlib.bean.base.HttpResponse
import com.brirafen.dynetlib.bean.request.StarMonitorRequest
import com.brirafen.dynetlib.http.callback2.SimpleObserver
import com.brirafen.dynetlib.http.client.HttpResponseTransformers
import com.brirafen.dynetlib.http.client.RetrofitFactory
import com.brirafen.dynetlib.http.download.DownloadHelper
import com.brirafen.dynetlib.http.session.LogoutListener
import com.brirafen.dynetlib.monitor.DyMonitor
import io.reactivex.Observable
import java.io.File
import kotlin.LazyThreadSafetyMode
import okhttp3.ResponseBody
import okhttp3.Interceptor

class DyRequestApi {
    /**
     * Reference to a standard Context Android framework.

     * User must call the method: [setup] method,
     * to update the appropriate instance this API.
     */
    private var context: Context? = null
    /**
     * Replaced only when setup receives a non-null listener, and notified by logout.
     */
    private var logoutListener: LogoutListener? = null
    @JvmField
    var jwtToken: String = ""
    /**
     * Creates a service api object for the given server.
     *
     * @param service           - value service api
     * @param baseUrl      - base url server
     * @param timeoutConnection      - connection timeout
     * @param childInterceptor      - list interceptor
     * @param needResponseWrapped      - default = false
     * @return T - interface object (user's)
     */
    fun <T> createService(service: Class<T>, baseUrl: String, timeoutConnection: Long,
                          vararg childInterceptor: Interceptor?,needResponseWrapped: Boolean=false): T? {
        // Null entries in the vararg are dropped before the list reaches RetrofitFactory, and the
        // result may be null.
        return RetrofitFactory.create(service, baseUrl, timeoutConnection,
            childInterceptor.filterNotNull(), needResponseWrapped)
    }

    /** Create a service with the default connection timeout (20 seconds). */
    fun <T> createServiceWithDefaultTimeout(service: Class<T>, baseUrl: String,
                                          vararg childInterceptor: Interceptor?,needResponseWrapped: Boolean=false): T? {
        return RetrofitFactory.create(service, baseUrl, 20000L,
            childInterceptor.filterNotNull(), needResponseWrapped)
    }


    /**
     *  API logout service
     */
    fun logout() {
        // The token is cleared before the listener runs, so the listener already sees an empty
        // token.
        jwtToken = ""

        logoutListener?.onLoginExpired()
    }

    /**
     * Refresh jwt token
     * @param jwtToken - token refresh
     */
    fun setJwtToken(jwtToken: String) {
        this.jwtToken = jwtToken
    }

    /**
     * Stores the context and, if given, the logout listener.
     */
    fun setup(mContext: Context, logoutListener: LogoutListener?): DyRequestApi {
        this.context = mContext
        // A null argument keeps the listener set earlier, so setup can never clear it.
        if (logoutListener != null) {
            this.logoutListener = logoutListener
        }
        return this
    }

    /**
     * Rx map step that delegates to saveToFile, so an IOException thrown while writing reaches the
     * observer as onError.
     */
    private class ResponseToFileMapper(
        private val listener: DownloadHelper<File>,
        private val destFileDir: String,
        private val destFileName: String
    ) : io.reactivex.functions.Function<ResponseBody, File> {
        override fun apply(responseBody: ResponseBody): File {
            return listener.saveToFile(responseBody, destFileDir, destFileName)
        }
    }

    /**
     * handleFile's Int result is discarded, and each super call runs before the matching listener
     * callback.
     */
    private class DownloadObserver(private val listener: DownloadHelper<File>) : SimpleObserver<File>() {
        override fun onResult(file: File) {
            listener.handleFile(file)
        }

        override fun onComplete() {
            super.onComplete()
            listener.onDownloadComplete()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            listener.onDownloadError(e)
        }
    }

    fun startMonitor(appName:String,
        appId: String,
        clientId: String,baseUrl: String,testModel: Boolean):DyRequestApi{
        if(this.context==null){
            Log.e("DyRequestApi","openFailed withOut DyRequestApi init")
        }else{
            // An empty baseUrl falls back to the built-in monitor endpoint, and the context is
            // known to be non-null here.
            DyMonitor.instance.init(this.context!!, if(baseUrl=="") "https://monitor.example:6600" else baseUrl,
                StarMonitorRequest(appName,appId,clientId),testModel)
        }
        return this
    }

    companion object {
        /**
         * SYNCHRONIZED lazy creates exactly one instance, even when INSTANCE is first read from
         * several threads at once.
         */
        private val instanceLazy: kotlin.Lazy<DyRequestApi> = kotlin.lazy(mode= LazyThreadSafetyMode.SYNCHRONIZED){ DyRequestApi() }
        val INSTANCE: DyRequestApi
            get() = instanceLazy.value

        fun downloadFile(observable: Observable<ResponseBody>, destFileDir: String, destFileName: String, mListener: DownloadHelper<File>
        ) {
            // subscribeOn(io) keeps the request and the file write off the main thread, and the
            // later observeOn moves the DownloadObserver callbacks to the main thread; the
            // returned Disposable is not kept.
            observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(
                    ResponseToFileMapper(
                        mListener,
                        destFileDir,
                        destFileName
                    )
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DownloadObserver(mListener))
        }


        /**
         * A null observable gives null; otherwise schedulers are applied first, then each
         * HttpResponse<T> is unwrapped to T.
         */
        fun <T> applyResponseTransformers(wg: Observable<HttpResponse<T>>?):Observable<T>?{
            return wg?.compose(HttpResponseTransformers.applySchedulersForResponse())?.compose(HttpResponseTransformers.unwrapResponse())
        }


        fun <T> applySchedulers(observable: Observable<T>):Observable<T>{
            return observable.compose(HttpResponseTransformers.applySchedulers())
        }
    }
}
