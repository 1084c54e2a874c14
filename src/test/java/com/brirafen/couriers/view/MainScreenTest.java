/*
 * Checks CourierMainActivity after Waits.logInAsCourier. It covers switching from the home tab to
 * the Mine tab and the locker button starting BoxLoginActivity. It also covers the same button
 * showing a dialog instead when the account status is "0", and the home counters filled from the
 * server.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.Waits;
import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.view.deliver.BoxLoginActivity;
import com.brirafen.couriers.view.fragment.HomeFragment;
import com.brirafen.couriers.view.mine.fragment.MineCourierFragment;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After logging in: the main shell's tabs and locker button, and the home dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @Test
    public void tabsSwitchAndTheLockerButtonOpensLockerLogin() {
        CourierMainActivity main = Robolectric.buildActivity(CourierMainActivity.class).setup().get();
        // Waits until the express companies for 0 have loaded, so the tab checks run after that
        // part of the screen's start-up work.
        Waits.until(() -> !ExpressCompanyUtils.getExpressCompanies(0).isEmpty());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        assertTrue(home.isVisible());

        main.findViewById(R.id.rb_mine).performClick();
        // Runs the fragment transaction posted by the tab click; without it the Mine fragment
        // would not yet be visible.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MineCourierFragment.TAG).isVisible());
        assertFalse(home.isVisible());

        main.findViewById(R.id.rb_login).performClick();
        assertEquals(BoxLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unverifiedCourierIsToldInsteadOfOpeningTheLocker() {
        // Changed on the stored user before the activity is built, so the screen reads status "0"
        // from its first create.
        MyApplication.getInstance().getUserInfo().setAccountStatus("0");
        // create() only: the activity is not started or resumed, but its views exist, which is
        // enough for the click.
        CourierMainActivity main = Robolectric.buildActivity(CourierMainActivity.class).create().get();

        main.findViewById(R.id.rb_login).performClick();

        // Drains every started intent, not just the first, so a BoxLoginActivity start anywhere in
        // the queue fails. An intent with no component is compared as the empty string.
        for (android.content.Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(BoxLoginActivity.class.getName(),
                    started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeShowsTodaysCountersFromTheServer() {
        CourierMainActivity main = Robolectric.buildActivity(CourierMainActivity.class).setup().get();
        TextView waiting = main.findViewById(R.id.tv_daiqujian);
        TextView overdue = main.findViewById(R.id.tv_zhiliujian);

        Waits.until(() -> "4".equals(waiting.getText().toString()));
        // Read without its own wait, so the test takes both counters to be set by the time the
        // waiting count reads 4.
        assertEquals("2", overdue.getText().toString());
    }
}
