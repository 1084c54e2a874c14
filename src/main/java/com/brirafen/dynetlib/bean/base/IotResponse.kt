/*
 * Holds a reply made of a code, a message and an optional typed payload.
 */
package com.brirafen.dynetlib.bean.base

class IotResponse<T>  {
     var Code = 0
     var Message: String
     var Data: T? = null

    constructor(code: Int, message: String, data: T) {
        this.Code = code
        this.Message = message
        this.Data = data
    }
}
