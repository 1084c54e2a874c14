/*
 * Makes darkened or blurred copies of pictures without changing the original bitmap. blurThumbnail
 * first scales the picture down, then averages each pixel with its neighbours in a square window,
 * so the cost grows with the shrunk size times (2 times radius plus 1) squared.
 */
package com.brirafen.couriers.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Blurred, darkened thumbnails of parcel photos.
 */
public class BlurUtils {

    /** The picture under a black veil of the given opacity (0-255). */
    public static Bitmap addDarkOverlay(Bitmap bitmap, int alpha) {
        // Draws on a mutable ARGB_8888 copy, leaving the caller's bitmap unchanged. An alpha of 0
        // leaves the picture as it is, and 255 makes it fully black.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(copy).drawColor(Color.argb(alpha, 0, 0, 0));
        return copy;
    }

    /** The picture shrunk by scale and box-blurred with the radius, at the shrunk size. */
    public static Bitmap blurThumbnail(Bitmap bitmap, int scale, int radius) {
        // A scale of 0 or less is treated as 1, and each side is at least 1 pixel. For example,
        // 400x300 with a scale of 4 gives 100x75.
        int w = Math.max(1, bitmap.getWidth() / Math.max(1, scale));
        int h = Math.max(1, bitmap.getHeight() / Math.max(1, scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    // Coordinates outside the picture are clamped to the edge, so border pixels
                    // are counted repeatedly. With a radius of 2, each output pixel averages 25
                    // samples.
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int p = in[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        // The unsigned shift keeps alpha in the 0-255 range, so an opaque pixel
                        // adds 255 rather than -1.
                        a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF; n++;
                    }
                }
                out[y * w + x] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
