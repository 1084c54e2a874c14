/*
 * Configuration result holding nullable lists of keys and of values.
 */
package com.brirafen.dynetlib.bean.result

/**
 * 获取配置返回bean
 */

class IotGetConfigResult {
    var Key:List<String>? = null
    var Value:List<String>? = null
 }
