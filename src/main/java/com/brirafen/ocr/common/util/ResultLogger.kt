/*
 * Sends recognition results to the debug log under the caller's tag.
 */
package com.brirafen.ocr.common.util

import android.util.Log

/**
 * Writes recognition results to the log.
 */
object ResultLogger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
