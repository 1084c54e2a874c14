package com.brirafen.dynetlib.http.config

/**
 * Global app configuration values.
 */
object AppConfig {
    /**
     * These are mutable global settings that start disabled, with appToken empty.
     */
    var debugEnabled: Boolean = false
    var testEnabled: Boolean = false
    var appToken:String=""
}
