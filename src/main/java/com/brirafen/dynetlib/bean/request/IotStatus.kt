/*
 * Mutable device status snapshot that starts empty and is filled field by field. Numeric readings
 * default to zero and Cpu stays null until set.
 */
package com.brirafen.dynetlib.bean.request

class IotStatus {
    var Cpu: String? = null
    /**
     * 智能柜锁状态
     */
    var LockStatus: Int = 0
    /**
     * 摄像头状态
     */
    var CameraStatus: Int = 0
    /**
     * 扫描模块状态
     */
    var Scanner: Int = 0
    /**
     * 存储
     */
    var AvailableStorage: Double = 0.toDouble()
    /**
     * 内存
     */
    var Ram: Double = 0.toDouble()
    /**
     * 温度
     */
    var Temperature: Double = 0.toDouble()
    /**
     * 当前供电电压
     */
    var SupplyVoltage: Int = 0
}
