/*
 * Converts Bitmaps to and from raw pixel bytes, checks that a path exists, and copies a bundled
 * asset file into the app's external files directory, reporting failures through SDKExceptions
 * types.
 */
package com.baidu.vis.ocrexpressreceipt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class Util {
    private static final String TAG = "Predictor";

    /**
     * The bytes keep the bitmap's own pixel layout and byte count, with no header, so bytes2Bitmap
     * needs the same width, height and config to rebuild it.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {

        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        return byteBuffer.array();
    }

    /**
     * bytes must hold at least as many bytes as the new bitmap needs, or copyPixelsFromBuffer
     * throws.
     */
    public static Bitmap bytes2Bitmap(byte[] bytes, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }

    public static void checkFile(String path) throws SDKExceptions.PathNotExist {
        File file = new File(path);
        if (!file.exists()) {
            throw new SDKExceptions.PathNotExist();
        }
    }

    /**
     * The asset named to_path is written to the same relative path under the external files
     * directory, while path only decides which directory is created; an ABI whose name contains
     * neither "v7a" nor "v8a" is rejected before any file is touched.
     */
    public static void copyAssets(Context context, String path, String to_path) throws SDKExceptions.MissingModleFileInAssetFolder, SDKExceptions.IlleagleCpuArch {

        String cpu_abi = Build.CPU_ABI;


        if (!(cpu_abi.contains("v7a") || cpu_abi.contains("v8a"))) {
            throw new SDKExceptions.IlleagleCpuArch();
        }

        File rootDir = new File(context.getExternalFilesDir(null), path);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        File file = new File(context.getExternalFilesDir(null), to_path);

        // An existing target is deleted first, so no older copy of the file is kept.
        if (file.exists()) {
            file.delete();
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(to_path);
            out = new FileOutputStream(file);

            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

        } catch (IOException e) {
            // Any open, read or write failure is reported as a missing asset, and both streams are
            // still closed in finally.
            Log.e("copy=>", "copy file error.");
            throw new SDKExceptions.MissingModleFileInAssetFolder();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
