/*
 * Builds a fresh Retrofit through RetrofitProvider on every call and returns the service proxy for
 * cls, so nothing is cached between calls.
 */
package com.brirafen.dynetlib.http.client

import okhttp3.Interceptor

/**
 * 创建 Retrofit 接口实例
 */
object RetrofitFactory {

    @JvmStatic
    fun <T> create(
        cls: Class<T>,
        baseUrl: String,
        timeout: Long,
        list: List<Interceptor>,
        isCoroutines: Boolean
    ): T = RetrofitProvider.createRetrofit(baseUrl, timeout, list, isCoroutines).create(cls)
}
