/*
 * Monitoring start request. The constructor copies the app name, app id and client id into
 * properties, and Builders stays null until assigned.
 */
package com.brirafen.dynetlib.bean.request

class StarMonitorRequest(appName: String?, appId: String?, clientId: String?) {
    var AppName: String? = null
    var AppId: String? = null
    //客户端ID
    var ClientId: String? = null
    var Builders: List<MonitorEvent>? = null

    init {
        this.AppName = appName
        this.AppId = appId
        this.ClientId = clientId
    }
}
