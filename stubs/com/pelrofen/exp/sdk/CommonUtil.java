// Stand-in for the vendor waybill OCR SDK (native, not available here): written from its callers.
package com.pelrofen.exp.sdk;

import android.content.Context;

public class CommonUtil {
    /** The engine's last start code. */
    public static int code;

    public static String getPkgSigKeyLog(Context context, String key) {
        return context.getPackageName() + " code=" + code;
    }
}
