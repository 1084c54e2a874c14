/*
 * Helpers for the network monitor that decide whether a URL is skipped, build hashed tokens from a
 * time plus a random suffix, and cut a URL down to its path.
 */
package com.brirafen.dynetlib.monitor

import android.os.Build
import dylib.base.util.common.HashUtils

object MonitorUtils {
    fun isExcludedUrl(httpUrl: String, excludes: String?): Boolean {
        // This case-sensitive check skips any URL containing "Report" or "Transport", whatever
        // excludes holds.
        if (httpUrl.contains("Report") || httpUrl.contains("Transport")) return true
        // Because && binds tighter than ||, this is true when excludes is non-null and either a
        // list of 500+ characters has an exact entry, or the string contains httpUrl. For example,
        // "/a,/b" with "/a" matches by containment.
        if (excludes != null && (excludes.length >= 500 && excludes.split(",", ";").any { it == httpUrl }
                    || (excludes.contains(httpUrl)))
        ) return true
        return false
    }

    fun buildToken(time: Long): String? {
        // The hash input is "time+suffix" with a 5-character suffix. The result is lowercased, or
        // null when hashToken returns null.
        val suffix = HashUtils.randomSuffix(5)
        return HashUtils.hashToken("${time}+$suffix".toByteArray())?.lowercase()
    }

    fun buildDeviceToken(time: Long): String? {
        val suffix = HashUtils.randomSuffix(10)
        // Same as buildToken but prefixed with Build.PRODUCT and using a 10-character suffix.
        return HashUtils.hashDeviceToken("${Build.PRODUCT}+$time+$suffix".toByteArray())?.lowercase()
    }

    fun extractPath(url: String): String {
        val str = if (url.startsWith("https:")) {
            url.replace("https://", "")
        } else url.replace("http://", "")
        // Keeps everything from the first slash after the host. A URL with no path yields the
        // root path "/".
        val slash = str.indexOf("/")
        return if (slash < 0) "/" else str.substring(slash)
    }
}
