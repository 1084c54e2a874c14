/*
 * Result holding period, maxSamples and maxErrors. Its only constructor requires all three values.
 */
package com.brirafen.dynetlib.bean.result

class MonitorEventResult {
    var period: Int = 0
    var maxSamples: Int = 0
    var maxErrors: Int = 0

    constructor(period: Int, maxSamples: Int, maxErrors: Int) {
        this.period = period
        this.maxSamples = maxSamples
        this.maxErrors = maxErrors
    }
}
