/*
 * Response wrapper with a nullable Result in data and an integer code that defaults to zero.
 */
package com.brirafen.dynetlib.bean.result

class StarMonitorResult {
    var data: Result? = null
    var code: Int = 0
}
