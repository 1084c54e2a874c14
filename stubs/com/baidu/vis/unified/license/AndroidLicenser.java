// Stand-in for the vendor OCR licence service (not available here). It grants no licence:
// every check answers that the licence is missing.
package com.baidu.vis.unified.license;

import android.content.Context;

public class AndroidLicenser {
    public enum ErrorCode {
        SUCCESS, LICENSE_NOT_FOUND
    }

    private static final AndroidLicenser INSTANCE = new AndroidLicenser();

    public static AndroidLicenser getInstance() {
        return INSTANCE;
    }

    public ErrorCode authFromFile(Context context, String keyPath, String appId, boolean isEval, int algorithmId) {
        // Ignores its arguments, where the real licenser checks the key file against the app id.
        return ErrorCode.LICENSE_NOT_FOUND;
    }

    public ErrorCode getAuthStatus(int algorithmId) {
        return ErrorCode.LICENSE_NOT_FOUND;
    }

    public String getErrorMsg(int algorithmId) {
        return "no licence";
    }
}
