/*
 * Covers locker work end to end: reading a locker's QR code, logging in to it and delivering
 * parcels into cells. Delivery is tested over HTTP, a message broker, a LAN locker and a TCP
 * socket, and overdue parcels are taken back. Each test logs in as a courier. Screens are mostly
 * built from lockerIntent, and the free small-cell count is polled before
 * smallParcelPutInItsOpenedCell fills a cell. Broker tests install host services before the screen
 * starts and call follow afterwards. Every test settles and stops those services when it ends.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.deliver.BoxLoginActivity;
import com.brirafen.couriers.view.deliver.BoxLoginResultActivity;
import com.brirafen.couriers.view.deliver.CourierHttpDeliverActivity;
import com.brirafen.couriers.view.deliver.CourierMqttDeliverActivity;
import com.brirafen.couriers.view.deliver.CourierPackageBMGOverdueActivity;
import com.brirafen.couriers.view.deliver.CourierWXMQTTDeliverActivity;
import com.brirafen.couriers.view.deliver.PackageDeliverActivity;
import com.brirafen.couriers.view.deliver.CourierSocketDeliverActivity;
import com.brirafen.couriers.view.deliver.overdueNew.CourierPackageOverdueNewActivity;
import com.brirafen.couriers.view.mine.activity.BoxStateResultActivity;
import com.brirafen.jd.courier.R;
import com.ixnevik.industry.ScannerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CourierServer;

/** Scanning a locker's QR code, logging in to the locker, delivering into it over HTTP and TCP, and taking overdue parcels back. */
@RunWith(RobolectricTestRunner.class)
public class LockerTest {

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
        // Services are stopped only after pending answers settle, so no late message reaches a
        // stopped service.
        host.Services.stopAll();
    }

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @Test
    public void scannedLockerPassesTheBalanceCheckToItsLoginScreen() throws Exception {
        BoxLoginActivity scan = Robolectric.buildActivity(BoxLoginActivity.class).setup().get();

        // The scanned text is the QR content the server gives for locker A01.
        ScannerManager.getInstance().scan(CourierServer.get("/lockers/A01/qr"));

        assertEquals(BoxLoginResultActivity.class.getName(), Waits.nextStarted(scan));
    }

    @Test
    public void expiredQrCodeIsRefused() throws Exception {
        BoxLoginActivity scan = Robolectric.buildActivity(BoxLoginActivity.class).setup().get();
        // ReqTime is in epoch seconds; 25 hours back is more than a day old.
        long dayAndMore = System.currentTimeMillis() / 1000 - 25 * 3600;

        ScannerManager.getInstance().scan(CourierServer.qr("{\"ReqTime\":\"" + dayAndMore
                + "\",\"SmartBoxSn\":\"A01\",\"Version\":\"1.0\",\"IsDouble\":\"false\",\"Treaty\":\"mqtt_online\"}"));

        // The refusal appears as a dialog, searched by its text rather than by a view id.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "二维码已过期"));
    }

    @Test
    public void courierLogsInToTheLockersScreenFromThePhone() {
        BoxLoginResultActivity result = Robolectric.buildActivity(BoxLoginResultActivity.class, lockerIntent(BoxLoginResultActivity.class))
                .setup().get();

        result.findViewById(R.id.btn_go_login).performClick();

        assertEquals(BoxStateResultActivity.class.getName(), Waits.nextStarted(result));
    }

    @Test
    public void parcelIsDeliveredIntoAnOpenedCellOverHttp() {
        CourierHttpDeliverActivity deliver = Robolectric.buildActivity(CourierHttpDeliverActivity.class,
                lockerIntent(CourierHttpDeliverActivity.class)).setup().get();
        // The small-cell counter starts at the four free cells the locker reports.
        TextView smallFree = deliver.findViewById(R.id.tv_small_number);
        Waits.until(() -> "4".equals(smallFree.getText().toString()));

        smallParcelPutInItsOpenedCell(deliver, "SF2000000001");
        Waits.until(() -> "3".equals(smallFree.getText().toString()));
        // After confirming, the count drops by one and the waybill field is cleared for the next
        // parcel.
        assertEquals("", ((EditText) deliver.findViewById(R.id.open_box_input_no)).getText().toString());
    }

    @Test
    public void lateCheckOfAnEarlierWaybillLeavesTheCurrentOneBlocked() {
        // The waybills of company 7 are checked with the server before they may be delivered.
        com.brirafen.couriers.MyApplication.getInstance().getUserInfo().setExpressId(7);
        CourierHttpDeliverActivity deliver = Robolectric.buildActivity(CourierHttpDeliverActivity.class,
                lockerIntent(CourierHttpDeliverActivity.class)).setup().get();
        Waits.until(() -> "4".equals(((TextView) deliver.findViewById(R.id.tv_small_number)).getText().toString()));
        EditText number = deliver.findViewById(R.id.open_box_input_no);
        EditText phone = deliver.findViewById(R.id.open_box_input_phone);
        // Moving focus from the number to the phone starts each waybill's check, first for …001
        // and then for …002.
        number.requestFocus();
        number.setText("SF2000000001");
        phone.requestFocus();
        number.requestFocus();
        number.setText("SF2000000002");
        phone.requestFocus();

        com.brirafen.couriers.db.bean.ExpressAndPhoneBean earlier = new com.brirafen.couriers.db.bean.ExpressAndPhoneBean();
        earlier.setExpressNo("SF2000000001");
        // The answer for the earlier waybill arrives after the current one was typed; it must not
        // unblock the current one.
        deliver.showSendOrderExpress(earlier);
        // Typing the phone tries to go on with …002, and the toast shows it still blocked.
        phone.setText("13912345678");

        assertEquals("该运单禁止投递", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parcelIsDeliveredThroughTheLockersBroker() {
        host.Services.install();
        CourierMqttDeliverActivity deliver = Robolectric.buildActivity(CourierMqttDeliverActivity.class,
                lockerIntent(CourierMqttDeliverActivity.class).putExtra("SCAN_RESULT", "M01").putExtra("treaty", "mqtt")).setup().get();
        host.Services.follow();
        TextView smallFree = deliver.findViewById(R.id.tv_small_number);
        Waits.until(() -> "4".equals(smallFree.getText().toString()));

        smallParcelPutInItsOpenedCell(deliver, "SF4000000001");
        Waits.until(() -> "3".equals(smallFree.getText().toString()));
    }

    @Test
    public void parcelIsDeliveredIntoALockerOfClientTypeEight() {
        host.Services.install();
        // This screen takes its free-cell counts from the DeviceInfoBean extra instead of a locker
        // answer, here four small cells.
        com.brirafen.couriers.bean.DeviceInfoBean freeCells = new com.brirafen.couriers.bean.DeviceInfoBean();
        freeCells.setSmallNum(4);
        CourierWXMQTTDeliverActivity deliver = Robolectric.buildActivity(CourierWXMQTTDeliverActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourierWXMQTTDeliverActivity.class)
                        .putExtra("DeviceSn", "B01").putExtra("DeviceInfoBean", freeCells)).setup().get();
        host.Services.follow();
        // The test waits until the last dialog has closed before filling a cell.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        smallParcelPutInItsOpenedCell(deliver, "SF5000000001");
        TextView smallFree = deliver.findViewById(R.id.tv_small_number);
        Waits.until(() -> "3".equals(smallFree.getText().toString()));
        // The delivery panel must still be visible after the cell is used.
        assertEquals(android.view.View.VISIBLE, deliver.findViewById(R.id.ll_deliver_main).getVisibility());
    }

    @Test
    public void overdueParcelIsTakenBackFromALockerOfClientTypeEight() {
        host.Services.install();
        BoxLoginResultActivity result = Robolectric.buildActivity(BoxLoginResultActivity.class,
                lockerIntent(BoxLoginResultActivity.class).putExtra("SCAN_RESULT", "B01").putExtra("treaty", "mqtt_bmg")).setup().get();
        result.findViewById(R.id.btn_go_box).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter).performClick();
        // Confirming starts the overdue screen, which is built from that same intent.
        android.content.Intent recycle = org.robolectric.Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(CourierPackageBMGOverdueActivity.class.getName(), recycle.getComponent().getClassName());

        CourierPackageBMGOverdueActivity overdue = Robolectric.buildActivity(CourierPackageBMGOverdueActivity.class, recycle).setup().get();
        host.Services.follow();
        androidx.recyclerview.widget.RecyclerView list = overdue.findViewById(R.id.recycler_view);
        // One overdue parcel is listed; taking it back must empty the list.
        Waits.until(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.btn_back).performClick();

        Waits.until(() -> list.getChildCount() == 0);
    }

    @Test
    public void lockerOnTheLanIsFoundRecycledAndFilled() throws Exception {
        // The LAN locker is reached through Wi-Fi routed to loopback.
        host.Services.wifiOnLoopback();
        PackageDeliverActivity bulk = Robolectric.buildActivity(PackageDeliverActivity.class,
                lockerIntent(PackageDeliverActivity.class)).setup().get();
        Waits.until(() -> bulk.findViewById(R.id.desk_panel).getVisibility() == android.view.View.VISIBLE);
        Waits.until(() -> "4".equals(((TextView) bulk.findViewById(R.id.package_small)).getText().toString()));

        // The first open-box press offers the one overdue parcel for recycling, and a second
        // dialog reports all recycled.
        bulk.findViewById(R.id.package_open_box).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1件超期包裹"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter).performClick();
        Waits.until(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "包裹已全部回收完毕"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter).performClick();

        // The next press opens cells: ten are counted open, and one waybill with its phone uses
        // one, leaving nine.
        bulk.findViewById(R.id.package_open_box).performClick();
        TextView opened = bulk.findViewById(R.id.open_box_count);
        Waits.until(() -> "开启格口数：10".equals(opened.getText().toString()));
        ((EditText) bulk.findViewById(R.id.open_box_input_no)).setText("SF6000000001");
        ((EditText) bulk.findViewById(R.id.open_box_input_phone)).setText("13912345678");
        Waits.until(() -> "开启格口数：9".equals(opened.getText().toString()));
    }

    @Test
    public void parcelIsDeliveredOverTheLockersSocket() {
        CourierSocketDeliverActivity deliver = Robolectric.buildActivity(CourierSocketDeliverActivity.class,
                lockerIntent(CourierSocketDeliverActivity.class).putExtra("SCAN_RESULT", "S01")).setup().get();
        TextView smallFree = deliver.findViewById(R.id.tv_small_number);
        Waits.until(() -> "4".equals(smallFree.getText().toString()));
        // Once the socket connects, no dialog is left showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        smallParcelPutInItsOpenedCell(deliver, "SF3000000001");
        Waits.until(() -> "3".equals(smallFree.getText().toString()));
        // Finishing the screen shows a summary counting the one parcel delivered.
        deliver.finish();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "此次包裹共投递1件"));
    }

    @Test
    public void lockersSocketUnreachableAtFirstIsConnectedOnceItListens() throws Exception {
        int port;
        // Port 0 yields a free port, and the probe closes at once so nothing listens there at
        // first.
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        // The configured locker port is swapped for the test and restored in finally, so later
        // tests use the real one.
        int lockers = com.brirafen.couriers.util.ServerConfig.port;
        com.brirafen.couriers.util.ServerConfig.port = port;
        try {
            Robolectric.buildActivity(CourierSocketDeliverActivity.class,
                    lockerIntent(CourierSocketDeliverActivity.class).putExtra("SCAN_RESULT", "S01")).setup();
            // The first connect is refused while nothing listens.
            Waits.settle();
            try (java.net.ServerSocket later = new java.net.ServerSocket(port)) {
                // accept runs on another thread so the polling below keeps looping while the
                // screen retries.
                java.util.concurrent.CompletableFuture<java.net.Socket> accepted = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
                    try {
                        return later.accept();
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                });
                // The test passes once the screen's retry has connected.
                Waits.until(accepted::isDone);
                accepted.get().close();
            }
        } finally {
            com.brirafen.couriers.util.ServerConfig.port = lockers;
        }
    }

    @Test
    public void knownWaybillFillsItsReceiversPhone() {
        CourierSocketDeliverActivity deliver = Robolectric.buildActivity(CourierSocketDeliverActivity.class,
                lockerIntent(CourierSocketDeliverActivity.class).putExtra("SCAN_RESULT", "S01")).setup().get();
        EditText phone = deliver.findViewById(R.id.open_box_input_phone);

        ((EditText) deliver.findViewById(R.id.open_box_input_no)).setText("SF1000000001");
        phone.requestFocus();

        // Leaving the number field looks up SF1000000001, a known waybill, and fills its
        // receiver's phone.
        Waits.until(() -> "13911110001".equals(phone.getText().toString()));
    }

    @Test
    public void overdueParcelIsTakenBackFromTheLocker() {
        // type 1 and the locker serial A01 select that locker's overdue list.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                CourierPackageOverdueNewActivity.class).putExtra("type", 1).putExtra("DeviceSn", "A01");
        CourierPackageOverdueNewActivity overdue = Robolectric.buildActivity(CourierPackageOverdueNewActivity.class, intent)
                .setup().get();
        TextView count = overdue.findViewById(R.id.tv_count);
        androidx.recyclerview.widget.RecyclerView list = overdue.findViewById(R.id.recycler_view);
        // The count and the list both show the one overdue parcel before it is taken back.
        Waits.until(() -> "1".equals(count.getText().toString()) && list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.btn_back).performClick();

        Waits.until(() -> "0".equals(count.getText().toString()));
    }

    /** Types the waybill, picks a small cell, types the phone, waits for the cell to open and confirms the parcel in it. */
    private static void smallParcelPutInItsOpenedCell(android.app.Activity deliver, String waybill) {
        ((EditText) deliver.findViewById(R.id.open_box_input_no)).setText(waybill);
        // Choosing the small cell size is done between typing the waybill and the phone.
        deliver.findViewById(R.id.ll_small).performClick();
        ((EditText) deliver.findViewById(R.id.open_box_input_phone)).setText("13912345678");
        TextView cell = deliver.findViewById(R.id.tv_gekou_number);
        // The first small cell of the first sub-cabinet opens, and its label is awaited before
        // confirming.
        Waits.until(() -> "1副柜1格口".equals(cell.getText().toString()));

        deliver.findViewById(R.id.bt_confirm_filish).performClick();
    }

    /**
     * Extras for locker A01 using the "mqtt_online" treaty on a single-sided locker.
     */
    private static android.content.Intent lockerIntent(Class<?> screen) {
        return new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)
                .putExtra("SCAN_RESULT", "A01").putExtra("treaty", "mqtt_online").putExtra("isDouble", "false");
    }

    /**
     * Searches the view tree depth-first for a TextView whose text contains the given text.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
