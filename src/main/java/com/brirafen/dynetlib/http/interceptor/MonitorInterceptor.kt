/*
 * Adds version, trace and authorization headers to every request and, unless DyMonitor excludes
 * the path, records the call's timing and an error flag as a MonitorVo. The trace id and span id
 * both come from the same start time, and the span id also serves as the request id. Excluded
 * paths still get the version and authorization headers, but no traceparent header and no record.
 */
package com.brirafen.dynetlib.http.interceptor

import com.brirafen.dynetlib.bean.db.MonitorVo
import com.brirafen.dynetlib.db.controller.MonitorController
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.monitor.DyMonitor
import com.brirafen.dynetlib.monitor.MonitorUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 监控拦截器, 用于收集接口的监控数据
 */
class MonitorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val oldRequest = chain.request()

        val path = MonitorUtils.extractPath(oldRequest.url().toString())

        val requestBuilder = oldRequest.newBuilder()
        requestBuilder.header("HttpVersion", String.format("Android_SmartBox_%s", "1.0.3"))

        val requestStartTime = System.currentTimeMillis()
        val traceId = MonitorUtils.buildDeviceToken(requestStartTime)
        val spanId = MonitorUtils.buildToken(requestStartTime)
        //是否是禁止收集监控数据的接口
        val isExcluded = MonitorUtils.isExcludedUrl(path, DyMonitor.instance.getExcludes())

        if (!isExcluded) {
            traceParentUpdate(requestBuilder, path, requestStartTime, traceId, spanId)
        }
        // 如果 token 不为空则进行添加
        if ("" != DyRequestApi.INSTANCE.jwtToken) {
            requestBuilder.addHeader("Authorization", "Bearer " + DyRequestApi.INSTANCE.jwtToken)
        }

        val newRequest = requestBuilder.build()

        // 不收集监控数据的接口直接发起请求
        if (isExcluded) {
            return chain.proceed(newRequest)
        }

        // 0 表示响应码为 200 或请求异常, 1 表示响应码不是 200
        var statusCode = 0
        var errorMessage = ""
        // The record is written in finally, so a thrown IOException is still logged, with errorNum
        // 0 and an empty message, since statusCode is only set after a response arrives.
        return try {
            // 发起请求并获取响应结果
            val response = chain.proceed(newRequest)
            if (response.code() != 200) {
                statusCode = 1
                errorMessage = "HttpError，responseCode=" + response.code()
            }
            response
        } finally {
            val end = System.currentTimeMillis()
            val useTime = end - requestStartTime
            // Durations outside 1 to 60000 ms are dropped; for example, a 0 ms or 75000 ms call
            // produces no record.
            if (1L <= useTime && 60000L >= useTime) {
                DyMonitor.instance.submitMonitorVo(
                    MonitorVo(
                        spanId, path,
                        traceId = traceId,
                        requestId = spanId,
                        requestNum = 1,
                        errorNum = statusCode,
                        costTime = useTime,
                        maxTime = useTime,
                        minTime = useTime,
                        startTime = requestStartTime,
                        endTime = end,
                        errorMsg = errorMessage,
                        upflag = 0
                    )
                )
            }
        }
    }

    private fun traceParentUpdate(
        requestBuilder: Request.Builder,
        path: String,
        requestStartTime: Long,
        traceId: String?,
        spanId: String?
    ) {
        // 采样标记, 为空时按 0 处理
        val checkIsNeedSampleData = MonitorController.checkIsNeedSampleData(requestStartTime, path, DyMonitor.instance.getMaxSamples())
        // A null sample result becomes 0, so the header ends with -00, while a value of 1 gives
        // -01.
        val sampleCode = checkIsNeedSampleData ?: 0
        requestBuilder.addHeader("traceparent", "00-${traceId}-${spanId}-0${sampleCode}")
    }
}
