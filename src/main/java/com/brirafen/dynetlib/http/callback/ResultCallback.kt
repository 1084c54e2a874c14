/*
 * Callback contract that reports either a value, or a failure code and message.
 */
package com.brirafen.dynetlib.http.callback

interface ResultCallback<T> {

	fun onSuccess(values: T)

	fun onFailure(code: Int, message: String)

}
