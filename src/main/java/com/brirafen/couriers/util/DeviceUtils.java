/*
 * Answers three questions about the device and the app: whether a network is connected, whether
 * the app may post notifications, and whether a given screen class is the newest one held by
 * ActivityCollector. The screen checks take a context only to match their signature; they read
 * ActivityCollector instead.
 */
package com.brirafen.couriers.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.app.NotificationManagerCompat;

/**
 * What the device says about the network, notifications and the screen on top.
 */
public class DeviceUtils {

    /** 1 when a network is connected, 0 when none is. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, and so does a network that exists
        // but is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationDisabled(Context context) {
        return !isNotificationEnabled(context);
    }

    /** Whether the screen of this class is the app's newest open screen. */
    public static boolean isTopActivity(Context context, String className) {
        Activity top = ActivityCollector.getInstance().topActivity();
        // Compares the fully qualified class name, so callers must pass getClass().getName() and
        // not the simple name. When no screen is open, the result is false.
        return top != null && top.getClass().getName().equals(className);
    }

    public static boolean isActivityOnTop(Context context, String className) {
        return isTopActivity(context, className);
    }

    public static boolean isActivityForeground(Context context, String className) {
        return isTopActivity(context, className);
    }
}
