// Stand-in for the iFlytek speech SDK (an outside service, not available here): written from the
// app's calls.
package com.iflytek.cloud;

public class Setting {
    private static boolean showLog;

    public static void setShowLog(boolean show) {
        // Only stored here and never read, so no log is written, unlike the SDK, where this
        // switches its logging.
        showLog = show;
    }
}
