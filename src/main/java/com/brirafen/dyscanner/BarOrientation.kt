package com.brirafen.dyscanner

/**
 * Possible orientation of a bar, used by filter.
 */
enum class BarOrientation {
    /**
     * None tells the filter to accept every orientation.
     */
    Vertical, Horizontal, None
}
