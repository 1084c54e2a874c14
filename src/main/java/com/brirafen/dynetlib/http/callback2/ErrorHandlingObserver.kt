/*
 * Adapts an RxJava Observer to the ResultCallback contract: each emitted value goes to onSuccess
 * and each error becomes an integer code and message for onFailure, with some codes also
 * triggering DyRequestApi logout. The Disposable kept from onSubscribe is what dispose() cancels,
 * so dispose() has no effect before subscription or once it is already disposed.
 */
package com.brirafen.dynetlib.http.callback2

import android.net.ParseException
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.http.callback.ResultCallback
import com.brirafen.dynetlib.http.execption.ApiException
import com.google.gson.JsonParseException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import java.io.EOFException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import org.json.JSONException

/**
 * 统一封装错误处理的 Observer 基类
 */
abstract class ErrorHandlingObserver<T : Any> : Observer<T>, ResultCallback<T> {

    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        // 当订阅开始时保存 disposable
        disposable = d
    }

    override fun onNext(response: T) {
        // 统一处理业务层面的结果
        onSuccess(response)
    }

    override fun onError(e: Throwable) {
        // 统一处理错误
        if (e is CompositeException) {
            // Each wrapped throwable is handled separately, so a composite of three errors yields
            // three onFailure calls and possibly more than one logout.
            e.exceptions.forEach { t ->
                handleError(t)
            }
        } else {
            handleError(e)
        }
    }

    override fun onComplete() {
    }

    /**
     * 根据错误类型进行处理
     */
    private fun handleError(e: Throwable) {
        // Checks run in order and the first matching type wins; anything unmatched falls through
        // to code 5004.
        if (e is ApiException) {
            val resultCode = e.resultCode
            val message = e.message
            onFailure(resultCode, message ?: "")
            // An ApiException with code 4001 is reported first and then triggers logout; an HTTP
            // 401 below is reported with that same code 4001 and also logs out.
            if (resultCode == 4001) {
                //登录失败或过期错误码
                DyRequestApi.INSTANCE.logout()
            }
        } else if (e is HttpException) {
            if (e.code() == 401) {
                onFailure(4001, "登录状态过期,请重新登录")
                DyRequestApi.INSTANCE.logout()
            } else {
                onFailure(5002, "请求失败,请检查您的网络状态")
            }
        } else if (e is ConnectException || e is UnknownHostException) {
            //其他网络错误
            onFailure(5002, "请求失败,请检查您的网络状态")
        } else if (e is InterruptedIOException) {
            onFailure(5003, "请求超时,请稍后重试")
        } else if (e is SocketException) {
            onFailure(5003, "请求超时,请稍后重试")
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            onFailure(5004, "请求数据出错,请稍后重试")
        } else if (e is EOFException) {
            onFailure(5004, "请求异常,请稍后重试")
        } else if (e is IllegalStateException) {
            onFailure(5004, "请求数据出错,请稍后重试")
        } else {
            onFailure(5004, "请求异常,请稍后重试")
        }
    }

    /**
     * 需要手动调用，取消订阅
     */
    fun dispose() {
        disposable?.let {
            if (!it.isDisposed) {
                // 取消订阅
                it.dispose()
            }
        }
    }
}
