/*
 * Result with an integer command type that defaults to zero, plus a nullable command value and
 * message.
 */
package com.brirafen.dynetlib.bean.result

class IotHeartResult {
    var CommandType: Int = 0
    var CommandValue: String? = null
    var Message: String? = null
}
