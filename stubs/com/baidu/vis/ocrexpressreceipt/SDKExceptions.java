// Stand-in for the vendor OCR SDK's error types (not available here): written from their users.
package com.baidu.vis.ocrexpressreceipt;

public class SDKExceptions {
    public static class IlleagleLicense extends Exception {
    }

    public static class MissingModleFileInAssetFolder extends Exception {
    }

    public static class IlleagleCpuArch extends Exception {
    }

    public static class NoSDCardPermission extends Exception {
    }

    public static class NotInit extends Exception {
    }

    public static class RGBABytesLengthNotMatch extends Exception {
    }

    public static class NV21BytesLengthNotMatch extends Exception {
    }

    public static class PathNotExist extends Exception {
    }

    public static class LoadNativeLibraryError extends Error {
    }

    public static class LoadLicenseLibraryError extends Error {
    }
}
