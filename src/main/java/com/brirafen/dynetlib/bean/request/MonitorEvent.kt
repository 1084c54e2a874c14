/*
 * Record of one monitored event. Constructor arguments are copied into matching properties in
 * init, while both sample lists start empty.
 */
package com.brirafen.dynetlib.bean.request

/**
 * lockNum becomes a property directly. The nine other parameters are copied in init, and of those
 * only EventId and Name can be read from outside.
 */
class MonitorEvent(eventId: String?, name: String?, startTime: Long, endTime: Long, total: Int, errors: Int, cost: Long, maxCost: Long, minCost: Long, var lockNum: Int) {
    var EventId: String? = null
    var Name: String? = null
    private var StartTime: Long = 0
    private var EndTime: Long = 0
    private var Total: Int = 0
    private var Errors: Int = 0
    private var Cost: Long = 0
    private var MaxCost: Long = 0
    private var MinCost: Long = 0
    var Samples: List<MonitorSample> = ArrayList()
    var ErrorSamples: List<MonitorSample> = ArrayList()

    init {
        this.EventId = eventId
        this.Name = name
        this.StartTime = startTime
        this.EndTime = endTime
        this.Total = total
        this.Errors = errors
        this.Cost = cost
        this.MaxCost = maxCost
        this.MinCost = minCost
    }
}
