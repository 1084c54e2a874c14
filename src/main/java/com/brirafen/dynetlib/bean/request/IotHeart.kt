package com.brirafen.dynetlib.bean.request

/**
 * 只有一个属性。
 */

class IotHeart(var Delay: Int)
