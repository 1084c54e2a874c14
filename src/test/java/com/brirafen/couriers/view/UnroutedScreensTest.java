/*
 * Drives four screens directly through Robolectric and checks what each one does: where the
 * character chooser goes next, what the order scanner hands back, and how the socket test screen
 * finds and delivers to a locker. Before each socket test, a fresh CourierServer is started and
 * wifi is pointed at loopback, so the screen reaches a local server. Deliveries are counted in the
 * socket_test_log table, which the screen writes through DataRecorder. Each search test presses
 * stop at its end.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.data.record.DataRecorder;
import com.brirafen.couriers.view.Test.TestSokectActivity;
import com.brirafen.couriers.view.mine.activity.GetRegistCodeActivity;
import com.brirafen.couriers.view.work.activity.OrderSearchScanActivity;
import com.brirafen.entrance.regist.ChooseCharacterActivity;
import com.brirafen.jd.courier.R;
import com.lwb.zxing.lib.CaptureManager;

import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

/** Screens of the first commit that nothing in the app opens: they still work when opened. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {

    /**
     * Runs after every test, so work a test started has time to finish before the next test
     * begins.
     */
    @After
    public void answersArrived() {
        Waits.settle();
    }

    @Test
    public void choosingTheCourierCharacterGoesOnToTheRegistrationCodeScanner() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        ChooseCharacterActivity choose = Robolectric.buildActivity(ChooseCharacterActivity.class).setup().get();
        choose.findViewById(R.id.btn_next).performClick();

        // Waits.nextStarted reports the activity the chooser started, and the test compares it by
        // class name.
        assertEquals(GetRegistCodeActivity.class.getName(), Waits.nextStarted(choose));
    }

    @Test
    public void codeReadOnTheOrderScanScreenIsHandedBackForTheSearch() throws Exception {
        OrderSearchScanActivity scan = Robolectric.buildActivity(OrderSearchScanActivity.class).setup().get();

        // The scan call must return true for the QR picture AppHost makes of the code.
        assertTrue(CaptureManager.scan(AppHost.qrPicture("YT5000000001")));

        // The screen hands the code back by setting a result intent and finishing itself.
        assertTrue(scan.isFinishing());
        android.content.Intent result = shadowOf(scan).getResultIntent();
        // The default of 0 makes a missing extra fail the check instead of matching.
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("YT5000000001", result.getStringExtra("result_string"));
    }

    @Test
    public void socketTestFindsTheLockerAtItsAddress() throws Exception {
        TestSokectActivity test = socketTest();
        ((EditText) test.findViewById(R.id.et_ip)).setText("127.0.0.1");
        test.findViewById(R.id.btn_start_ip).performClick();

        // tv_success reading "1" is the sign that the locker was found at the typed address.
        Waits.until(() -> "1".equals(((TextView) test.findViewById(R.id.tv_success)).getText().toString()));
        stopSearching(test);
    }

    @Test
    public void socketTestDeliversToTheLockerOnTheNetworkRepeatedly() throws Exception {
        TestSokectActivity test = socketTest();
        EditText count = test.findViewById(R.id.et_delivery_count);
        // Asks for two deliveries in this first run.
        count.setText("2");
        test.findViewById(R.id.btn_start_delivery).performClick();

        // Each parcel the locker shut a door on is recorded, and the next one follows until the count is reached.
        deliveredInAll(test, 2);
        // A second run delivers as many again; one without a count delivers a single parcel.
        test.findViewById(R.id.btn_start_delivery).performClick();
        // Totals build up over the runs in this test: 2, then 2 + 2 = 4, then 4 + 1 = 5.
        deliveredInAll(test, 4);
        count.setText("");
        test.findViewById(R.id.btn_start_delivery).performClick();
        deliveredInAll(test, 5);
    }

    /** Waits for the run to record so many deliveries in all, and for no further one to follow. */
    private static void deliveredInAll(TestSokectActivity test, long deliveries) {
        // The wait uses >= and the assert then checks for an exact count, so an extra delivery
        // fails with its real count instead of only timing out. The limit of 30 is given only here
        // and in the sweep test.
        Waits.until(() -> delivered(test) >= deliveries, 30);
        Waits.settle();
        assertEquals(deliveries, delivered(test));
    }

    private static long delivered(TestSokectActivity test) {
        // Counts the rows whose SendCmd is "1007", read from the same recorder database the
        // activity writes to.
        return DatabaseUtils.queryNumEntries(DataRecorder.get(test).getReadableDatabase(),
                "socket_test_log", "SendCmd = ?", new String[]{"1007"});
    }

    @Test
    public void socketTestSweepsTheGivenSegmentOfTheNetworkForTheLocker() throws Exception {
        TestSokectActivity test = socketTest();
        // tv_vague_search switches the screen to sweeping a segment, and et_three_ip then takes 0
        // next to the loopback address.
        test.findViewById(R.id.tv_vague_search).performClick();
        ((EditText) test.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((EditText) test.findViewById(R.id.et_three_ip)).setText("0");
        test.findViewById(R.id.btn_start_ip).performClick();

        Waits.until(() -> "1".equals(((TextView) test.findViewById(R.id.tv_success)).getText().toString()), 30);
        stopSearching(test);
    }

    private static TestSokectActivity socketTest() throws Exception {
        // Both of these run before the activity is built, so the screen starts against the fresh
        // server and the loopback wifi.
        server.CourierServer.startFresh();
        host.Services.wifiOnLoopback();
        TestSokectActivity test = Robolectric.buildActivity(TestSokectActivity.class).setup().get();
        ((EditText) test.findViewById(R.id.et_count)).setText("1");
        return test;
    }

    /** The search goes on round after round; stopping it keeps its threads from outliving the test. */
    private static void stopSearching(TestSokectActivity test) {
        test.findViewById(R.id.btn_stop_ip).performClick();
    }
}
