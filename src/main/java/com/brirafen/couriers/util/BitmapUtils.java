/*
 * Helpers for pictures the app handles: where photos are stored, re-encoding a file to a size
 * limit, scaling, QR codes, PNG bytes and Base64. compressImage reads the file, calls compress to
 * lower the JPEG quality step by step, and writes the result back over the same path.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures: where photos are kept, shrinking them to a size limit, QR codes and Base64.
 */
public class BitmapUtils {

    /** The folder for photos the app takes. */
    public static File getPhotoDir(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable. In that case
        // photos go to a "pictures" folder in internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "pictures");
        dir.mkdirs();
        return dir;
    }

    public static boolean isValidImageSize(String path, int maxKb) {
        File file = new File(path);
        // The long multiplication avoids int overflow. For example, a limit of 200 means at most
        // 204800 bytes, and a missing file always gives false.
        return file.exists() && file.length() <= maxKb * 1024L;
    }

    public static boolean isFileWithinLimit(String path, int maxKb) {
        return isValidImageSize(path, maxKb);
    }

    /** JPEG bytes of the picture, at the best quality that stays within maxKb. */
    public static byte[] compress(Bitmap bitmap, int maxKb) {
        // Tries qualities 95, 85, 75 and so on down to 15, nine attempts at most. If the
        // quality-15 JPEG is still larger than maxKb, those bytes are returned anyway.
        int quality = 95;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > maxKb * 1024L && quality > 5);
        return bytes;
    }

    /** Rewrites the photo file as a JPEG within maxKb; false when it can't be read or written. */
    public static boolean compressImage(String path, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        // Opening the stream empties the original file, which is safe only because the bitmap was
        // fully decoded above. Whatever the file's format was, it now holds JPEG bytes.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(compress(bitmap, maxKb));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The picture scaled so its longer side is at most 1280 pixels. */
    public static Bitmap toImageData(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= 1280) {
            return bitmap;
        }
        // For example, 4000x3000 gives a scale of 0.32 and a result of 1280x960. A picture already
        // within 1280 pixels is returned as the same object.
        float scale = 1280f / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static String toBase64(byte[] bytes) {
        // NO_WRAP leaves out line breaks, so the string can go into a single JSON value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality of 100 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A black-on-white QR code of the text, size pixels square; null when it can't be made. */
    public static Bitmap createQrBitmap(String text, int size) {
        try {
            // An empty text makes the writer throw IllegalArgumentException. A size of 0 or less
            // also ends in an IllegalArgumentException, and in both cases the result is null.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The matrix is addressed by column and then row, while the pixel array is
                    // filled row by row, y times size plus x.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Writes the bytes to dir/name.png; false on failure. */
    public static boolean saveImage(String dir, String name, Context context, byte[] bytes) {
        File folder = new File(dir);
        folder.mkdirs();
        // ".png" is always appended to the name, whatever format the bytes hold, and an existing
        // file with that name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
