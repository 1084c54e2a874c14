/*
 * Declares the callback that receives preview width, height and rotation degrees.
 */
package com.brirafen.dyscanner.listener

public interface PreviewSizeListener {
    fun onPreviewSize(previewW: Int, previewH: Int, preDegrees: Int)
}
