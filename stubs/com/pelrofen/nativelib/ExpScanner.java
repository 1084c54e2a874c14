// Stand-in for the vendor waybill OCR engine (a native library that cannot load here). Its
// engine never starts: InitEngine answers that the key is not valid.
package com.pelrofen.nativelib;

import android.content.Context;

public class ExpScanner {
    public static String GetVersion() {
        return "stand-in";
    }

    /** -1: the key is refused. */
    public static int InitEngine(Context context, String mode, String[] sdkIds, String key, byte[] out) {
        return -1;
    }

    public static void Destroy() {
    }
}
