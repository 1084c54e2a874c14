/*
 * Holds one timed HTTP request sample: URL, trace and request ids, start and end times, a data
 * tag, an error message, a type and an upflag value.
 */
package com.brirafen.dynetlib.bean.db

class MonitorSampleVo {
    var eventId: String? = null
    var httpUrl: String? = null
    var traceId: String? = null
    var requestId: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var dataTag: String? = null
    var errorMsg: String? = null
    var type = 0
    var upflag = 0

    constructor(eventId: String?, httpUrl: String?, traceId: String?, requestId: String?, startTime: Long, endTime: Long, dataTag: String?,
                errorMsg: String?, type: Int, upflag: Int) {
        this.eventId = eventId
        this.httpUrl = httpUrl
        this.traceId = traceId
        this.requestId = requestId
        this.startTime = startTime
        this.endTime = endTime
        this.dataTag = dataTag
        this.errorMsg = errorMsg
        this.type = type
        this.upflag = upflag
    }

    /**
     * The string leaves out dataTag and upflag, like the app-side sample.
     */
    override fun toString(): String {
        return "eventId=" +eventId+",httpUrl="+ httpUrl+",traceId="+traceId+",requestId="+requestId +
                ",startTime="+startTime +",endTime="+endTime +",errorMsg="+errorMsg +",type="+type
    }

}
