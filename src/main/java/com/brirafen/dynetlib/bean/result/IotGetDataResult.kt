/*
 * Result holding the shadow data string, which stays null until set.
 */
package com.brirafen.dynetlib.bean.result

class IotGetDataResult {
    var ShadowData: String? = null
}
