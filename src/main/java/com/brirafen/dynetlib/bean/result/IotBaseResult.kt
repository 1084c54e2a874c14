/*
 * Basic result carrying a success flag that defaults to false, and a nullable message.
 */
package com.brirafen.dynetlib.bean.result

class IotBaseResult {
    /**
     * [IsSuccess] 是否成功。
     */
    var IsSuccess: Boolean = false
    var Message: String? = null
}
