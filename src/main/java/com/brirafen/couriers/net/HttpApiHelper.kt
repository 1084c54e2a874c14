/*
 * Keeps one lazily created helper that builds the app's API service interfaces through
 * DyRequestApi against BuildConfig.API_URL. The common, data and long-timeout services are built
 * on first request and reused. The upload service is rebuilt on every call because each one
 * carries its own ProgressListener. The companion forwards downloads, response unwrapping and
 * scheduler application straight to DyRequestApi.
 */
package com.brirafen.couriers.net

import app.net.interceptor.ProceedInterceptor
import com.brirafen.couriers.BuildConfig
import com.brirafen.couriers.MyApplication
import com.brirafen.couriers.net.api.CommonApi
import com.brirafen.couriers.net.api.CourierApi
import com.brirafen.couriers.net.api.DownloadService
import com.brirafen.couriers.net.api.ExpressPhoneApi
import com.brirafen.couriers.net.progress.ProgressInterceptor
import com.brirafen.couriers.net.progress.ProgressListener
import com.brirafen.couriers.net.header.HeaderInterceptor
import com.brirafen.dynetlib.bean.base.HttpResponse
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.http.download.DownloadHelper
import java.io.File
import kotlin.LazyThreadSafetyMode
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP API管理类
 * 职责：提供API服务获取和配置管理
 */
class HttpApiHelper {

    /**
     * Cached services stay null until their getter first runs; all three getters create them under
     * the same HttpApiHelper class lock.
     */
    private var commonApi: CommonApi? = null
    private var dataApi: CourierApi? = null
    private var longTimeoutApi: ExpressPhoneApi? = null

    companion object {
        /**
         * With SYNCHRONIZED, concurrent first calls to getInstance still construct exactly one
         * helper.
         */
        private val instance: Lazy<HttpApiHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpApiHelper()
        }

        fun getInstance(): HttpApiHelper {
            return instance.value
        }

        // 文件下载相关方法
        fun downloadFile(
            observable: io.reactivex.Observable<ResponseBody>,
            destFileDir: String,
            destFileName: String,
            mListener: DownloadHelper<File>
        ) {
            DyRequestApi.downloadFile(observable, destFileDir, destFileName, mListener)
        }

        // 响应处理相关方法
        fun <T> unwrapResponse(observable: io.reactivex.Observable<HttpResponse<T>>?): io.reactivex.Observable<T> {
            // Accepts a nullable observable but requires applyResponseTransformers to return
            // non-null; a null result throws NullPointerException at this call.
            return DyRequestApi.applyResponseTransformers(observable)!!
        }

        fun <T> wrapObservable(observable: io.reactivex.Observable<T>): io.reactivex.Observable<T> {
            return DyRequestApi.applySchedulers(observable)
        }
    }

    fun getCommonApi(): CommonApi {
        // The unlocked read returns an already cached service at once. The second read inside the
        // lock stops two threads that both saw null from building two instances.
        return commonApi ?: synchronized(HttpApiHelper::class.java) {
            commonApi ?: createCommonApi().also { commonApi = it }
        }
    }

    fun getDataApi(): CourierApi {
        return dataApi ?: synchronized(HttpApiHelper::class.java) {
            dataApi ?: createDataApi().also { dataApi = it }
        }
    }

    /**
     * Not cached: each call builds a new service, so progress goes to the listener passed this
     * time.
     */
    fun getUploadApi(listener: ProgressListener): DownloadService {
        return createUploadApi(listener)
    }

    fun getLongTimeoutApi(): ExpressPhoneApi {
        return longTimeoutApi ?: synchronized(HttpApiHelper::class.java) {
            longTimeoutApi ?: createLongTimeoutApi().also { longTimeoutApi = it }
        }
    }

    // 私有方法，创建不同类型的API实例
    private fun createCommonApi(): CommonApi {
        // The header, proceed and logging interceptors are spread into the vararg in this order;
        // the data and long-timeout services use the same list.
        return DyRequestApi.INSTANCE.createServiceWithDefaultTimeout(
            CommonApi::class.java,
            BuildConfig.API_URL,
            *arrayOf(
                HeaderInterceptor(),
                ProceedInterceptor(MyApplication.getInstance()),
                createLogInterceptor()
            )
        )!!
    }

    private fun createDataApi(): CourierApi {
        return DyRequestApi.INSTANCE.createServiceWithDefaultTimeout(
            CourierApi::class.java,
            BuildConfig.API_URL,
            *arrayOf(
                HeaderInterceptor(),
                ProceedInterceptor(MyApplication.getInstance()),
                createLogInterceptor()
            )
        )!!
    }

    private fun createUploadApi(listener: ProgressListener): DownloadService {
        // Only the progress interceptor is attached, so upload requests get neither the header
        // interceptor nor logging.
        return DyRequestApi.INSTANCE.createServiceWithDefaultTimeout(
            DownloadService::class.java,
            BuildConfig.API_URL,
            *arrayOf(ProgressInterceptor(listener))
        )!!
    }

    private fun createLongTimeoutApi(): ExpressPhoneApi {
        // Calls createService with an explicit 5000L argument instead of the default-timeout
        // variant; otherwise it is set up like the common service.
        return DyRequestApi.INSTANCE.createService(
            ExpressPhoneApi::class.java,
            BuildConfig.API_URL,
            5000L,
            *arrayOf(
                HeaderInterceptor(),
                ProceedInterceptor(MyApplication.getInstance()),
                createLogInterceptor()
            )
        )!!
    }

    /**
     * Each service gets a fresh logging interceptor; bodies are logged only in DEBUG builds, and
     * nothing is logged otherwise.
     */
    private fun createLogInterceptor(): okhttp3.logging.HttpLoggingInterceptor {
        return okhttp3.logging.HttpLoggingInterceptor().apply {
            setLevel(
                if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
            )
        }
    }
}
