/*
 * Forwards each emitted value to onResult and ignores errors, completion and the Disposable, so
 * subscribers using it get no failure signal and cannot cancel through this observer.
 */
package com.brirafen.dynetlib.http.callback2

import com.brirafen.dynetlib.http.callback.ValueCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 只回调结果的 Observer 基类, 错误不做处理
 */
abstract class SimpleObserver<T : Any> : Observer<T>, ValueCallback<T> {

    /**
     * @see ValueCallback
     */
    override fun onNext(response: T) {
        onResult(response)
    }

    override fun onError(e: Throwable) {
        // 忽略错误
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {

    }
}
