// Stand-in for the unserved com.lwb.zxing camera-scan library: written from the app's calls.
package com.lwb.zxing.lib;

import android.hardware.Camera;

public class OpenCamera {
    private Camera camera;

    public synchronized Camera getCamera() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    synchronized void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
