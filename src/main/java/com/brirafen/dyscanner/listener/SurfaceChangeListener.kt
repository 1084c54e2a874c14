/*
 * Declares the callback that receives a surface's new format, width and height.
 */
package com.brirafen.dyscanner.listener

import android.view.SurfaceHolder

public interface SurfaceChangeListener {
    fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int)
}
