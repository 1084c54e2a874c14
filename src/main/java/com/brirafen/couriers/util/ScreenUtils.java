/*
 * Reads the screen size from the display metrics: the width in raw pixels, and the height
 * converted to dp by dividing by density and truncating.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1920 px at density 3 gives 640 dp.
        return (int) (metrics.heightPixels / metrics.density);
    }
}
