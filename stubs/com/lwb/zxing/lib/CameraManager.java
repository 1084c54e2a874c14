// Stand-in for the unserved com.lwb.zxing camera-scan library: written from the app's calls.
package com.lwb.zxing.lib;

public class CameraManager {
    private final OpenCamera openCamera = new OpenCamera();

    public OpenCamera getOpenCamera() {
        return openCamera;
    }
}
