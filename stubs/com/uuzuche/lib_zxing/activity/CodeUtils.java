// Stand-in for the unserved com.uuzuche.lib_zxing scan library: written from the app's calls.
// Its fragment hands on to the com.lwb.zxing stand-in, which decodes camera frames with ZXing.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {
    static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /** The layout the fragment shows over the camera. */
    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    /** Switches the camera's torch; the camera here is a stand-in with no torch. */
    public static void isLightEnable(boolean on) {
    }
}
