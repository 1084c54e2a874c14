/*
 * Gates logging by a level read once from persist.sys.zltd.loglevel, defaulting to 2, under the
 * tag ZLTDSDK. Each step raises one more method: above 0 error, above 1 debug, above 2 warn, above
 * 3 info.
 */
package com.ixnevik.industry.services;

import android.os.SystemProperties;
import android.util.Log;

public class ZltdLog {
    private static final String TAG = "ZLTDSDK";
    /**
     * Read only at class load, so changing the property affects a process only after the class
     * loads again.
     */
    private static int LogLEVEL = SystemProperties.getInt("persist.sys.zltd.loglevel", 2);
    private static boolean LogErrorEnable = LogLEVEL > 0 ? true : false;
    private static boolean LogDebugEnable = LogLEVEL > 1 ? true : false;
    private static boolean LogWarrEnable = LogLEVEL > 2 ? true : false;
    private static boolean LogInfoEnable = LogLEVEL > 3 ? true : false;

    public static void LOGD(String msg) {
        if (LogDebugEnable) {
            Log.d(TAG, msg);
        }
    }

    public static void LOGE(String msg) {
        if (LogErrorEnable) {
            Log.e(TAG, msg);
        }
    }

    public static void LOGI(String msg) {
        if (LogInfoEnable) {
            Log.i(TAG, msg);
        }
    }

    public static void LOGW(String msg) {
        if (LogWarrEnable) {
            Log.w(TAG, msg);
        }
    }
}
