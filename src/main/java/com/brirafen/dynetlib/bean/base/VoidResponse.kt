/*
 * Has no members, so it can serve as a type for replies that carry no data.
 */
package com.brirafen.dynetlib.bean.base

class VoidResponse {
}
