/*
 * Gives a File for a picture address. A file URI maps straight to its path; any other URI is
 * copied through the ContentResolver into a new cache file named by the current time.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {
    /** The picture behind a content or file address, copied to a cache file when needed. */
    public static File uriToFile(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Each call makes a new cache file. The caller owns it, and nothing in this method deletes
        // it.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                // A provider that gives no stream yields null, as does any exception while
                // copying.
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
