/*
 * Converts dp to pixels with the system display density. For example, 2 dp at density 3.0 gives
 * 6.0 px.
 */
package com.brirafen.ocr.common.util

import android.content.res.Resources

/**
 * dp to pixels with the screen's density.
 */
object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPxFloat(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Float): Float = dpToPxFloat(dp)

    /**
     * Resources.getSystem() needs no Context, so the density is the system display's, not a
     * particular window's.
     */
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
