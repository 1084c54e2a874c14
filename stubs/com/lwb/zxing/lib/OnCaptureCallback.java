// Stand-in for the unserved com.lwb.zxing camera-scan library: written from the app's calls.
package com.lwb.zxing.lib;

public interface OnCaptureCallback {
    /** The text of a decoded code; true to keep scanning. */
    boolean onResultCallback(String result);
}
