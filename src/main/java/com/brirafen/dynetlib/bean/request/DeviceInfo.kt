package com.brirafen.dynetlib.bean.request

/**
 * 设备的ID信息
 *
 * [DeviceSn] 设备的SN
 * [DevicePassword] 设备的密码
 * [Version] 版本号
 */
data class DeviceInfo(
        var DeviceSn: String,
        var DevicePassword: String,
        var Version: String
)
