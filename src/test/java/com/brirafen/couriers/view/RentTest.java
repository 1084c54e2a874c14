/*
 * Exercises the locker rental screens for a courier who is already logged in. Most tests start
 * from smallBoxesChosen, which opens SmartBoxInfoActivity for one fixed locker, waits for three
 * box rows and taps the third row's add button a given number of times. Robolectric does not build
 * the next screen on its own. So each step takes the intent the current screen started, through
 * Waits.nextIntent or Waits.nextStarted, and builds that activity by hand. Waits.until polls
 * because server answers arrive asynchronously; payWhenShown and listed wrap two such waits.
 * @After settles work still running.
 */
package com.brirafen.couriers.view;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.work.activity.FollowBoxInfoActivity;
import com.brirafen.couriers.view.work.activity.FollowOrderInfoActivity;
import com.brirafen.couriers.view.work.activity.LeaseBoxResultActivity;
import com.brirafen.couriers.view.work.activity.LeaseBoxSelectActivity;
import com.brirafen.couriers.view.work.activity.LeaseOrderInfoActivity;
import com.brirafen.couriers.view.work.activity.MyLeaseActivity;
import com.brirafen.couriers.view.work.activity.SmartBoxInfoActivity;
import com.brirafen.jd.courier.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finding a locker to rent boxes in, renting and paying, and the rentals by state. */
@RunWith(RobolectricTestRunner.class)
public class RentTest {

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @After
    public void answersArrived() {
        Waits.settle();
    }

    @Test
    public void nearbyLockersAreListed() {
        // Location permissions are granted before the activity is built, so any check it makes
        // during setup already sees them.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        LeaseBoxSelectActivity select = Robolectric.buildActivity(LeaseBoxSelectActivity.class).setup().get();
        RecyclerView lockers = select.findViewById(R.id.recycler_view);

        // The adapter is null until the screen sets one, hence the null check. The wait ends only
        // when exactly four lockers are listed.
        Waits.until(() -> lockers.getAdapter() != null && lockers.getAdapter().getItemCount() == 4);
    }

    @Test
    public void smallBoxIsRentedPaidFromTheBalanceAndListedAsMine() {
        // With one small box added, the price field must read ￥30.
        SmartBoxInfoActivity info = smallBoxesChosen(1);
        org.junit.Assert.assertEquals("￥30", ((android.widget.TextView) info.findViewById(R.id.tv_money)).getText().toString());

        info.findViewById(R.id.tv_lease).performClick();
        // The intent the rent screen started is passed to LeaseOrderInfoActivity unchanged, so its
        // extras reach the payment screen.
        android.content.Intent order = Waits.nextIntent(info);
        LeaseOrderInfoActivity payment = Robolectric.buildActivity(LeaseOrderInfoActivity.class, order).setup().get();
        payWhenShown(payment);
        // Paying from the balance is expected to succeed here, so the next started activity must
        // be the result screen.
        org.junit.Assert.assertEquals(LeaseBoxResultActivity.class.getName(), Waits.nextStarted(payment));

        MyLeaseActivity mine = Robolectric.buildActivity(MyLeaseActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager tabs = mine.findViewById(R.id.vp);
        // Tabs 0 and 1 must list 2 and 1 rentals. listed returns -1 while a page has no view or
        // adapter, so the wait keeps polling instead of failing early.
        Waits.until(() -> listed(tabs, 0) == 2 && listed(tabs, 1) == 1);
        // By default ViewPager creates only the current page and one page on each side, so tab 2
        // has no view until it is selected.
        tabs.setCurrentItem(2);
        Waits.until(() -> listed(tabs, 2) == 1);
    }

    /** Pays once the rental order has come (its number is shown). */
    private static void payWhenShown(LeaseOrderInfoActivity payment) {
        android.widget.TextView number = payment.findViewById(R.id.tv_order);
        // The order number field is polled until it holds an "L", which it does once the order has
        // loaded. Pay is pressed only after that.
        Waits.until(() -> number.getText().toString().contains("L"));
        payment.findViewById(R.id.btn_go_pay).performClick();
    }

    @Test
    public void rentalDearerThanTheBalanceIsNotPaid() {
        // Three boxes instead of one make the rental dearer than the balance, so payment is
        // refused with the top-up toast.
        SmartBoxInfoActivity info = smallBoxesChosen(3);
        info.findViewById(R.id.tv_lease).performClick();
        LeaseOrderInfoActivity payment = Robolectric.buildActivity(LeaseOrderInfoActivity.class, Waits.nextIntent(info)).setup().get();
        payWhenShown(payment);

        Waits.toast("余额不足，请先充值");
    }

    @Test
    public void orderThatGotOnlySomeBoxesIsCancelledAndFreesThem() {
        // Both screens ask for three small boxes at the same locker. Once the first order takes
        // its boxes, the second can get only part of what it asked for.
        SmartBoxInfoActivity first = smallBoxesChosen(3);
        SmartBoxInfoActivity second = smallBoxesChosen(3);
        first.findViewById(R.id.tv_lease).performClick();
        // The intent is read only to show that the first order went through; its screen is never
        // opened.
        Waits.nextIntent(first);

        second.findViewById(R.id.tv_lease).performClick();
        // Waits for a dialog that has a tv_cancel view, so an earlier loading dialog without that
        // view does not end the wait.
        Waits.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Settling lets the cancellation finish before the locker screen is opened again.
        Waits.settle();

        // A count of 0 opens the screen without adding anything. The freed boxes are then checked
        // through the third row's tv_count, which must come to read "1".
        SmartBoxInfoActivity after = smallBoxesChosen(0);
        Waits.until(() -> "1".equals(((android.widget.TextView) ((RecyclerView) after.findViewById(R.id.recycler_box))
                .getChildAt(2).findViewById(R.id.tv_count)).getText().toString()));
    }

    @Test
    public void smallBoxIsReservedForTwoHoursAndPaid() {
        // Uses the same locker extras as smallBoxesChosen, including params_five "0", but opens
        // the reservation screen instead.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FollowBoxInfoActivity.class).putExtra("params_one", "101").putExtra("params_two", "501")
                .putExtra("params_three", "A01").putExtra("params_five", "0");
        FollowBoxInfoActivity reserve = Robolectric.buildActivity(FollowBoxInfoActivity.class, intent).setup().get();
        RecyclerView rows = reserve.findViewById(R.id.recycler_box);
        // This screen has four box rows, against three on the rent screen, and the wait uses the
        // adapter's count rather than laid-out children.
        Waits.until(() -> rows.getAdapter().getItemCount() == 4);
        // tv_time_one picks the first time option, the two-hour one according to the test name.
        reserve.findViewById(R.id.tv_time_one).performClick();
        // The fourth row may be off screen, and RecyclerView keeps holders only for laid-out rows.
        // Scrolling first lets findViewHolderForAdapterPosition(3) return a holder.
        rows.scrollToPosition(3);
        Waits.until(() -> rows.findViewHolderForAdapterPosition(3) != null);
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_add).performClick();

        reserve.findViewById(R.id.tv_lease).performClick();
        FollowOrderInfoActivity order = Robolectric.buildActivity(FollowOrderInfoActivity.class, Waits.nextIntent(reserve)).setup().get();
        // Pay is pressed only once its button has turned visible.
        Waits.until(() -> order.findViewById(R.id.btn_go_pay).getVisibility() == android.view.View.VISIBLE);
        order.findViewById(R.id.btn_go_pay).performClick();
        org.junit.Assert.assertEquals(LeaseBoxResultActivity.class.getName(), Waits.nextStarted(order));
    }

    @Test
    public void boxChosenOnTheCabinetsDrawingIsRented() {
        // Keeping the controller, not just the activity, lets the test pause and resume this
        // screen around the returned result.
        org.robolectric.android.controller.ActivityController<SmartBoxInfoActivity> screen = Robolectric.buildActivity(
                SmartBoxInfoActivity.class, smallBoxesChosen(0).getIntent()).setup();
        SmartBoxInfoActivity info = screen.get();
        // Counts laid-out rows (getChildCount), not adapter items, because the rows must exist
        // before the select button is used.
        Waits.until(() -> ((RecyclerView) info.findViewById(R.id.recycler_box)).getChildCount() == 3);
        info.findViewById(R.id.btn_select_box).performClick();
        android.content.Intent pick = Waits.nextIntent(info);
        com.brirafen.couriers.view.work.activity.LeaseBoxInfoActivity boxes = Robolectric.buildActivity(
                com.brirafen.couriers.view.work.activity.LeaseBoxInfoActivity.class, pick).setup().get();
        // Waits until the cabinet view is laid out. A zero width or height would make
        // Bitmap.createBitmap throw IllegalArgumentException.
        Waits.until(() -> boxes.findViewById(R.id.box) != null && boxes.findViewById(R.id.box).getHeight() > 0);
        android.view.View cabinet = boxes.findViewById(R.id.box);
        // The view is drawn once into an off-screen bitmap before the touch, so anything it works
        // out while drawing is in place when the touch arrives.
        cabinet.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(cabinet.getWidth(), cabinet.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        // A single ACTION_DOWN at a quarter of the width and half the height. For a 400 by 600
        // view that is (100, 300). No ACTION_UP follows.
        cabinet.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN,
                cabinet.getWidth() / 4f, cabinet.getHeight() / 2f, 0));
        boxes.findViewById(R.id.tv_enter).performClick();
        // Pausing, delivering the result and resuming follows the order in which Android returns a
        // result to an activity that was in the background.
        screen.pause();
        // Returns the cabinet screen's own result intent, as set when tv_enter was pressed, with
        // result code 1001 and matched to the pick intent.
        org.robolectric.Shadows.shadowOf(info).receiveResult(pick, 1001, org.robolectric.Shadows.shadowOf(boxes).getResultIntent());
        screen.resume();
        Waits.settle();

        // After the box was chosen on the drawing, the lease button must be enabled.
        org.junit.Assert.assertTrue(info.findViewById(R.id.tv_lease).isEnabled());
        info.findViewById(R.id.tv_lease).performClick();
        org.junit.Assert.assertEquals(LeaseOrderInfoActivity.class.getName(), Waits.nextStarted(info));
    }

    /** The first locker's rent screen with the given number of small boxes chosen for the first period. */
    private static SmartBoxInfoActivity smallBoxesChosen(int count) {
        // These fixed extras name the same locker for every rent test.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                SmartBoxInfoActivity.class).putExtra("params_one", "101").putExtra("params_two", "501")
                .putExtra("params_three", "A01").putExtra("params_five", "0");
        SmartBoxInfoActivity info = Robolectric.buildActivity(SmartBoxInfoActivity.class, intent).setup().get();
        RecyclerView rows = info.findViewById(R.id.recycler_box);
        // Waits for three laid-out rows. Only the third row's add button is tapped, so count is
        // the number of boxes asked for on that row.
        Waits.until(() -> rows.getChildCount() == 3);
        for (int i = 0; i < count; i++) rows.getChildAt(2).findViewById(R.id.tv_add).performClick();
        return info;
    }

    /** How many rentals the page of the given tab lists. */
    private static int listed(androidx.viewpager.widget.ViewPager pages, int tab) {
        // instantiateItem returns the fragment the adapter already holds for that position, or
        // creates one. The cast relies on a fragment-based adapter.
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, tab);
        // -1 means the page is not ready yet. No real count is negative, so the callers' equality
        // checks simply keep waiting.
        if (page.getView() == null) return -1;
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
