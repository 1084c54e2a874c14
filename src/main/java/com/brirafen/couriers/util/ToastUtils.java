/*
 * Shows short toasts on the application context, keeping two reusable Toast instances and the last
 * message in static fields. showPlainToast reuses infoToast, showSingleToast reuses plainTextToast
 * and skips setText when the text repeats, and showBabyToast builds a fresh custom-layout toast
 * each time after cancelling infoToast.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brirafen.couriers.MyApplication;
import com.brirafen.jd.courier.R;

public class ToastUtils {

    private static Toast infoToast;
    private static Toast plainTextToast;

    private static long lastShownTime;

    private static String lastMessage;
    private static long currentTime;

    /**
     * Empty or null text shows nothing; the new toast is centred with a y offset of 150 and is not
     * stored, so no later call can cancel it.
     */
    public static void showBabyToast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (infoToast != null) {
            infoToast.cancel();
        }

        View view = View.inflate(MyApplication.getInstance(),
                R.layout.layout_baby, null);

        TextView tv_text = view.findViewById(R.id.msg);
        tv_text.setText(text);

        Toast toast = new Toast(MyApplication.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 150);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Forwards to showPlainToast only when a context is given.
     */
    public static void showToastIfNotNull(Context context, String msg) {
        if (context != null) {
            showPlainToast(context, msg);
        }
    }

    public static void showSingleToast(Context context, String message) {
        if (plainTextToast == null) {
            // The view comes from a makeText toast so setText has a message TextView to write
            // into.
            View view = Toast.makeText(MyApplication.getInstance(), "", Toast.LENGTH_SHORT).getView();
            plainTextToast = new Toast(MyApplication.getInstance());
            plainTextToast.setView(view);
            plainTextToast.setText(message);
            plainTextToast.setDuration(Toast.LENGTH_SHORT);
            plainTextToast.show();
            lastShownTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // Equal text is shown again without setText, while new text updates lastMessage first;
            // the first call leaves lastMessage unset, so its text repeated next still goes
            // through the setText branch.
            if (StringUtils.isEqual(message, lastMessage)) {
                if (currentTime - lastShownTime > 0) {
                    plainTextToast.show();
                }
            } else {
                lastMessage = message;
                plainTextToast.setText(message);
                plainTextToast.show();
            }
        }
        lastShownTime = currentTime;
    }

    public static void showPlainToast(Context context, String text) {
        // Created once and reused, each call only changing its text and showing it again.
        if (infoToast == null) {
            View view = Toast.makeText(MyApplication.getInstance(), "", Toast.LENGTH_SHORT).getView();
            infoToast = new Toast(MyApplication.getInstance());
            infoToast.setView(view);
        }
        infoToast.setText(text);
        infoToast.setDuration(Toast.LENGTH_SHORT);
        infoToast.show();
    }


}
