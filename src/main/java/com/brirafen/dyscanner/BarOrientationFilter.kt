package com.brirafen.dyscanner

import zentano.decoder.LabeledBounds

/**
 * Filter can be used to exclude barcodes, that are not parallel with horizontal or vertical lines.
 */
/**
 * Filter decides if barcode object was oriented parallel with axis.
 */
class BarOrientationFilter {

    private var orientation: BarOrientation? = null

    /**
     * From set in [setOrientation] decides if orientation filter is vertical, horizontal or does not applied.
     *
     * @param bounds The bounding box of barcode.
     * @return `true` if barcode was founded parallel with axis.
     */
    fun isBarAcceptable(bounds: LabeledBounds?): Boolean {
        // A missing bounds box is always rejected.
        if (bounds == null) {
            return false
        }
        val currentOrientation = orientation
        if (currentOrientation != null) {
            when (currentOrientation) {
                BarOrientation.None -> {
                    //Do nothing
                }
                BarOrientation.Horizontal -> {
                    val w = Math.abs(bounds.x2 - bounds.x1)
                    val h = Math.abs(bounds.y2 - bounds.y1)
                    // Accepts a box only if it leans less than 15 degrees from the axis, tan(15°)
                    // ≈ 0.268; a 100x20 box gives 0.2 and passes. When w is 0 the float division
                    // gives Infinity, or NaN for 0/0, and both are rejected.
                    val ltg = h / w.toFloat()
                    return ltg.toDouble() < Math.tan(Math.toRadians(15.0))
                }
                BarOrientation.Vertical -> {
                    val w = Math.abs(bounds.x2 - bounds.x1)
                    val h = Math.abs(bounds.y2 - bounds.y1)
                    val ltg = w / h.toFloat()
                    return ltg.toDouble() < Math.tan(Math.toRadians(15.0))
                }
            }
        }
        // Reached when no orientation is set or it is None, so every barcode is accepted.
        return true
    }

    /**
     * Call this method to set orientation with one of [BarOrientation].
     * If nothing will be set, orientation filter will not be used.
     *
     * @param orientation
     */
    fun setOrientation(orientation: BarOrientation?) {
        this.orientation = orientation
    }
}
