/*
 * Mutable request holder pairing a nullable key with a nullable value.
 */
package com.brirafen.dynetlib.bean.request

class ConfigList(var Key: String?, var Value: String?)
