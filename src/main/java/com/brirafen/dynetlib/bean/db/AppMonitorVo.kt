/*
 * Holds aggregate app monitoring figures for one event: total and error counts, cost, max and min
 * times, the time window, an error message and an upflag value.
 */
package com.brirafen.dynetlib.bean.db

class AppMonitorVo {

    var eventId: String? = null
    var name: String? = null
    var traceId: String? = null
    var requestId: String? = null
    var monitorType = 0
    var totalNum = 0
    var errorNum = 0
    var lockNum = 0
    var costTime: Long = 0
    var maxTime: Long = 0
    var minTime: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var errorMsg: String = ""
    var upflag = 0

    /**
     * The constructor takes no lockNum, so lockNum stays 0 unless it is set later.
     */
    constructor(eventId: String?, name: String?, traceId: String?, requestId: String?,
                monitorType: Int, totalNum: Int, errorNum: Int, costTime: Long, maxTime: Long,
                minTime: Long, startTime: Long, endTime: Long, errorMsg: String, upflag: Int) {
        this.eventId = eventId
        this.name = name
        this.traceId = traceId
        this.requestId = requestId
        this.monitorType = monitorType
        this.totalNum = totalNum
        this.errorNum = errorNum
        this.costTime = costTime
        this.maxTime = maxTime
        this.minTime = minTime
        this.startTime = startTime
        this.endTime = endTime
        this.errorMsg = errorMsg
        this.upflag = upflag
    }

    /**
     * costTime is printed under the label perTime, and the error counts, minTime and errorMsg are
     * left out.
     */
    override fun toString(): String {
        return "eventId=" + eventId + ",name=" + name + ",totalNum=" + totalNum + ",perTime=" + costTime +
                ",maxTime=" + maxTime + ",startTime=" + startTime + ",endTime=" + endTime
    }
}
