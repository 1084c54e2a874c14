/*
 * Holds a server reply with a success flag, a status code, a message, a response time and an
 * optional typed payload.
 */
package com.brirafen.dynetlib.bean.base

class HttpResponse<T>{
    var IsSuccess = false
    var Code = 0
    var Message: String
    var RespTime: String
    var Data: T? = null


    constructor(isSuccess: Boolean, code: Int, message: String, respTime: String, data: T) : super() {
        this.IsSuccess = isSuccess
        this.Code = code
        this.Message = message
        this.RespTime = respTime
        this.Data = data
    }

    /**
     * Checks only Code, not IsSuccess, so IsSuccess=true with Code=500 returns false.
     */
    fun isSuccessful(): Boolean {
        return Code == 200
    }
}
