/*
 * Helpers for Robolectric tests whose main looper only moves when told to, while the app's network
 * answers arrive on real threads. until polls a condition every 20 ms, sleeping real time and then
 * advancing the main looper by the same 20 ms, so both kinds of work progress. settle, toast,
 * nextIntent and nextStarted are built on that loop. logInAsCourier uses them to reach the main
 * screen. All state touched is static: CourierServer, Robolectric's toast and started-activity
 * queues, and FileProvider's cache.
 */
package com.brirafen.couriers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Lets the app's requests to the stand-in server come back to the main thread. */
public final class Waits {
    private Waits() {
    }

    /**
     * Uses a 15-second deadline.
     */
    public static void until(BooleanSupplier condition) {
        until(condition, 15);
    }

    public static void until(BooleanSupplier condition, int seconds) {
        // The multiplication is done in long, so 45 seconds gives 45000 ms with no int overflow.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The condition is checked before any sleep, so one already true returns at once without
        // advancing the looper.
        while (!condition.getAsBoolean()) {
            // The latest toast is included because the app often reports a failed request through
            // one.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + toastText());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of continuing to poll.
                throw new AssertionError(e);
            }
            // The app's clock runs with real time, so its delayed messages come due.
            shadowOf(Looper.getMainLooper()).idleFor(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Starts the stand-in server afresh and logs its courier in through the login screen. */
    public static void logInAsCourier() throws java.io.IOException {
        // Restarting the server first means the login and every later request see its initial
        // data, not what an earlier test left.
        server.CourierServer.startFresh();
        Activity login = org.robolectric.Robolectric.buildActivity(
                com.brirafen.couriers.view.entrance.login.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(com.brirafen.jd.courier.R.id.editText)).setText("13800138000");
        ((android.widget.EditText) login.findViewById(com.brirafen.jd.courier.R.id.et_password)).setText("123456");
        login.findViewById(com.brirafen.jd.courier.R.id.cb_accept_condition).performClick();
        login.findViewById(com.brirafen.jd.courier.R.id.tv_login).performClick();
        // Login counts as done only when the next activity started is CourierMainActivity; any
        // other start, or none within 15 seconds, fails.
        if (!com.brirafen.couriers.view.CourierMainActivity.class.getName().equals(nextStarted(login))) {
            throw new AssertionError("the courier did not get in");
        }
    }

    /**
     * FileProvider keeps the folders of the first test that shared a file through it; each test
     * has folders of its own.
     */
    public static void freshFileProvider() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** Lets the answers still on their way arrive while this test's screens are alive. */
    public static void settle() {
        // Always runs the full 800 ms, 40 rounds of 20 ms each, with no condition to end it early.
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Waits for the activity to start another one, and names it. */
    public static String nextStarted(Activity activity) {
        // Expects an explicit intent, since it reads the class name from getComponent().
        return nextIntent(activity).getComponent().getClassName();
    }

    /** Waits for the activity to start another one, and gives its intent. */
    public static Intent nextIntent(Activity activity) {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // store the intent it finds.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start,
        // and starts must be read in order.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for something started from the application context (not from an activity). */
    public static String nextStarted(android.app.Application app) {
        // Starts made through the application context are recorded on the application's shadow,
        // not on an activity's.
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    /**
     * Only the latest toast counts, and its text must match exactly.
     */
    public static void toast(String text) {
        until(() -> text.equals(toastText()));
    }

    /** The latest toast's text, also of a toast that shows its own view. */
    public static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // No toast has been shown yet.
        if (toast == null) return null;
        if (toast.getView() != null) {
            // A toast with its own layout has its text read from the view with id msg; if that
            // view is absent, the shadow's recorded text is used.
            android.widget.TextView text = toast.getView().findViewById(com.brirafen.jd.courier.R.id.msg);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
