/*
 * Result holding a nullable token string, which stays null until set.
 */
package com.brirafen.dynetlib.bean.result

class IotInitResult {
    var Token: String? = null
}
