/*
 * Helpers start an activity with optional extras and, on request, FLAG_ACTIVITY_CLEAR_TOP so an
 * existing instance is brought forward by clearing those above it.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> targetClass, Bundle extras) {
        startActivityWithFlags(context, targetClass, extras, false);
    }

    public static void startActivityWithFlags(Context context, Class<?> targetClass, Bundle extras, boolean clearTop) {
        Intent intent = new Intent(context, targetClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearTop) {
            // setFlags replaces any flags on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
