/*
 * Replaces Robolectric's camera so that the app's camera sees pictures. Both static open methods
 * remember the camera they return. show() turns a picture into a grey NV21 frame at the preview
 * size and hands it to the preview callback. showSurfaces() registers one back camera if none
 * exists and fires each shown SurfaceView's holder callbacks once, which the app's camera code
 * waits for. AppHost calls showSurfaces() on every follow() pass and show() for the camera
 * command.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The phone's camera and display (devices): Robolectric's camera, which also remembers the camera
 * the app opened, so that a picture can be shown to it as one NV21 preview frame, turned as the
 * sensor sees it; and the display's surfaces, which Robolectric never creates. Registered in
 * robolectric.properties.
 */
@Implements(Camera.class)
public class CameraDevice extends ShadowCamera {
    /**
     * The last camera opened, shared by all activities; it stays set after release, so show()
     * checks the released state.
     */
    private static Camera opened;
    /**
     * Holders that have already had their callbacks; weak keys let holders of discarded views be
     * collected, while a new SurfaceView gets its own callbacks.
     */
    private static final Set<SurfaceHolder> shown = Collections.newSetFromMap(new WeakHashMap<>());

    @Implementation
    protected static Camera open() {
        return opened = ShadowCamera.open();
    }

    @Implementation
    protected static Camera open(int cameraId) {
        return opened = ShadowCamera.open(cameraId);
    }

    /** Shows the picture, as it stands on the screen, to the camera of the activity; false while none previews. */
    public static boolean show(Activity activity, Bitmap picture) {
        showSurfaces(activity);
        Camera camera = opened;
        // Returns false when no camera was opened, when it was released, or when it is not
        // previewing.
        if (camera == null || shadowOf(camera).isReleased() || !shadowOf(camera).isPreviewing()) return false;
        Camera.Size size = camera.getParameters().getPreviewSize();
        Matrix turn = new Matrix();
        // Turns by the negative display orientation: at 90 a portrait picture is turned into the
        // landscape sensor frame, and the app's own 90-degree turn shows it upright again.
        turn.postRotate(-shadowOf(camera).getDisplayOrientation());
        Bitmap sensor = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), turn, true);
        // Stretched to the preview size without cropping.
        sensor = Bitmap.createScaledBitmap(sensor, size.width, size.height, true);
        int[] pixels = new int[size.width * size.height];
        sensor.getPixels(pixels, 0, size.width, 0, 0, size.width, size.height);
        // NV21 is a full Y plane followed by interleaved V/U at quarter resolution, so 640x480
        // needs 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[pixels.length * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Luma uses the 0.299/0.587/0.114 weights, so white gives 255 and black gives 0.
            nv21[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
        }
        // 128 is neutral chroma, which makes the frame a grey image.
        java.util.Arrays.fill(nv21, pixels.length, nv21.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(nv21);
        return true;
    }

    /** The display creates the surfaces of the activity's shown SurfaceViews, once, at their laid-out size. */
    public static void showSurfaces(Activity activity) {
        // Adds the camera only the first time, while none is registered.
        if (Camera.getNumberOfCameras() == 0) {
            // One back camera, its sensor turned as the screen stands.
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, back);
        }
        createSurfaces(activity.getWindow().getDecorView());
    }

    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView && view.isShown()) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            // add() is false for a holder already shown, so callbacks fire once per holder; a
            // hidden view is not recorded and gets them once it is shown.
            if (shown.add(holder)) {
                for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceCreated(holder);
                    // Reports the view's laid-out size; a view not yet laid out reports 0 by 0 and
                    // is not called again.
                    callback.surfaceChanged(holder, PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }
}
