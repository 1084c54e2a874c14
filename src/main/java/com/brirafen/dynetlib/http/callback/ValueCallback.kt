/*
 * Single-method callback that receives one result value of type T.
 */
package com.brirafen.dynetlib.http.callback

interface ValueCallback<T> {
	fun onResult(value: T)
}
