/*
 * Holder of five mutable values set by the constructor; only excludes may be null.
 */
package com.brirafen.dynetlib.bean.result

class Result(var period: Int, var maxSamples: Int, var maxErrors: Int, var timeout: Int, var excludes: String?)
