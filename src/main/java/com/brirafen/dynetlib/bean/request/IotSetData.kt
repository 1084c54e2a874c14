package com.brirafen.dynetlib.bean.request

/**
 * 设置shadowdata的键值类。
 */

class IotSetData(var ShadowData: String?)
