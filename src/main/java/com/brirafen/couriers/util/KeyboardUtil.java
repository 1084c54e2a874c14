/*
 * Hides or shows the soft keyboard through InputMethodManager, which acts on the window token of
 * the focused view. The methods that take a context try that screen first and fall back to the
 * newest screen in ActivityCollector. When no view has focus, nothing happens. The remaining
 * methods are aliases.
 */
package com.brirafen.couriers.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brirafen.couriers.MyApplication;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtil {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard of the screen's focused field. */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                imm(context).hideSoftInputFromWindow(focus.getWindowToken(), 0);
                return;
            }
        }
        // Reached when the context is not a screen, or when the screen has no focused view; the
        // newest collected screen is tried instead.
        hideKeyboard();
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    /** Hides the keyboard, whichever field it is open for. */
    public static void hideKeyboard() {
        Activity top = ActivityCollector.getInstance().topActivity();
        if (top != null && top.getCurrentFocus() != null) {
            imm(top).hideSoftInputFromWindow(top.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void dismissKeyboard() {
        hideKeyboard();
    }

    /** Opens the keyboard for the focused field. */
    public static void showKeyboard(Context context) {
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            // SHOW_IMPLICIT lets the system decline, so the keyboard may stay closed. A context
            // that is not a screen finds no focus and does nothing.
            imm(context).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard() {
        Activity top = ActivityCollector.getInstance().topActivity();
        // With no collected screen, the application context is passed. It is not an Activity, so
        // the call does nothing.
        showKeyboard(top != null ? top : MyApplication.getInstance());
    }
}
