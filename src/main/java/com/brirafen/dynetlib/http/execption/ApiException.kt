package com.brirafen.dynetlib.http.execption

/**
 * A reply whose envelope is not a success: resultCode is the server's Code, or one of the
 * client codes (4001 session expired, 5001 success without data).
 */
class ApiException(val resultCode: Int, message: String?) : Exception(message)
