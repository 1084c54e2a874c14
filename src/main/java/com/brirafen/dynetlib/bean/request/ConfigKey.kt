/*
 * Request holder carrying one nullable configuration key that can be reassigned after
 * construction.
 */
package com.brirafen.dynetlib.bean.request

class ConfigKey(var Key: String?)
