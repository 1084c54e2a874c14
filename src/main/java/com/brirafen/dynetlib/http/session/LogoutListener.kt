/*
 * Notified by DyRequestApi.logout after the JWT token has been cleared.
 */
package com.brirafen.dynetlib.http.session

interface LogoutListener {
    fun onLoginExpired()
}
