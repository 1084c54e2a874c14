/*
 * Drives LaunchActivity through Robolectric and checks where each start leads, keyed on the
 * IS_SHOW_TIP flag kept through SpUtils. With the flag unset, a dialog appears: its enter button
 * stores the flag and starts LoginActivity, and its cancel button exits with status 0. With the
 * flag set, no dialog appears, and the screen moves on either through the skip view or after just
 * over five seconds of main-looper time. Each test reads the started activity through next, and
 * Waits.settle runs after every test.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.view.entrance.login.LaunchActivity;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.jd.courier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.CourierServer;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

/** The start: the agreement on the first start, then the launch screen on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the next started intent off the activity's shadow queue, so a second call sees the one
     * after it. It gives null when nothing was started, and that null is what the assertions
     * compare against a class name.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    @Test
    public void firstStartAgreeingOpensLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.dialog_msg_enter).performClick();

        // The enter click has to persist the flag; otherwise the next start would show the dialog
        // again.
        assertTrue(SpUtils.getBoolean(context, "IS_SHOW_TIP", false));
        assertEquals(LoginActivity.class.getName(), next(launch));
        assertTrue(launch.isFinishing());
    }

    /**
     * System.exit would end the JVM running the tests. A SecurityManager whose checkExit throws
     * turns the exit into a SecurityException carrying the status. checkPermission is emptied so
     * that installing the manager, and later restoring the old one, are not themselves refused.
     */
    @Test
    @SuppressWarnings("removal")
    public void firstStartRefusingClosesTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_cancel).performClick();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // Only status 0 passes: an exit with 1 gives the message "exit 1" and fails the
            // equals.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally, so the exit-blocking manager is removed even when fail or the
            // assertion throws.
            System.setSecurityManager(before);
        }
        assertTrue(launch.isFinishing());
        // Refusing leaves the flag false, so the dialog comes back on the next start.
        assertFalse(SpUtils.getBoolean(context, "IS_SHOW_TIP", false));
    }

    @Test
    public void laterStartShowsTheServersAdvertAndItsSkip() throws Exception {
        CourierServer.startFresh();
        SpUtils.putBoolean(context, "IS_SHOW_TIP", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With the flag already true, no dialog is created at all, so the latest dialog is null
        // rather than merely hidden.
        assertNull(ShadowDialog.getLatestDialog());
        View skip = launch.findViewById(R.id.tv_time);

        Waits.until(() -> skip.getVisibility() == View.VISIBLE);
        // The skip view is visible but nothing has started yet, so the screen stays until the
        // click.
        assertNull(shadowOf(launch).getNextStartedActivity());
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), next(launch));
    }

    @Test
    public void laterStartGoesOnToLoginWhenNoAdvertComes() {
        SpUtils.putBoolean(context, "IS_SHOW_TIP", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        // Advancing the main looper's clock by 5100 ms runs every delayed task due in that span.
        // The test expects the move to LoginActivity among them when no advert was loaded.
        shadowOf(Looper.getMainLooper()).idleFor(5100, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), next(launch));
    }
}
