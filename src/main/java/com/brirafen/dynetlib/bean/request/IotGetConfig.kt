package com.brirafen.dynetlib.bean.request

/**
 * 获取配置请求bean
 */

class IotGetConfig(var IsAll: Boolean, var ConfigList: List<ConfigKey>?)
