package com.brirafen.dynetlib.bean.request

/**
 * 设置setconfig的请求参数类。
 **/
class IotSetConfig(var ConfigList: List<ConfigList>?)
