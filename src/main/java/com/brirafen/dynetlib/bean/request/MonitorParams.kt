/*
 * Monitoring parameters naming an app and its id, with an event list that stays null until
 * assigned.
 */
package com.brirafen.dynetlib.bean.request

class MonitorParams(var appName: String?,//客户端名称
        var appId: String?) {
    var list: List<MonitorEvent>? = null

}
