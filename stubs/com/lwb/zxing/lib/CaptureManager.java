// Stand-in for the unserved com.lwb.zxing camera-scan library: written from the app's calls.
// The camera is a device: its frames are pictures handed to CaptureManager.scan(bitmap) (by the
// start command's "camera" or a test). They are decoded for real with ZXing, and the text goes
// to the callback of the screen that is scanning.
package com.lwb.zxing.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class CaptureManager {
    private static CaptureManager active;

    private final Activity activity;
    private final CameraManager cameraManager = new CameraManager();
    private OnCaptureCallback callback;
    private boolean playBeep;
    private boolean vibrate;
    private boolean supportQrCode = true;
    private boolean supportBarcode = true;

    public CaptureManager(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.activity = activity;
    }

    /** Hands a camera frame to the screen that is scanning; false when none is or nothing was read. */
    public static boolean scan(Bitmap picture) {
        CaptureManager manager = active;
        return manager != null && manager.decode(picture);
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** With both kinds switched off every format is read. */
    public void setSupportQrCode(boolean support) {
        this.supportQrCode = support;
    }

    public void setSupportBarcode(boolean support) {
        this.supportBarcode = support;
    }

    public void onCreate() {
        active = this;
    }

    public void onResume() {
        active = this;
    }

    public void onPause() {
        if (active == this) {
            active = null;
        }
    }

    public void onDestroy() {
        onPause();
        cameraManager.getOpenCamera().release();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    boolean decode(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        if (supportQrCode || !supportBarcode) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if (supportBarcode || !supportQrCode) {
            formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.ITF));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (Exception e) {
            return false;
        }
        if (playBeep) {
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(100);
            }
        }
        if (callback != null) {
            callback.onResultCallback(result.getText());
        }
        return true;
    }
}
