/*
 * Checks DyMonitor end to end against CourierServer. A real login request must appear in
 * MonitorEventDao, and an event submitted as three minutes old must be uploaded and then removed
 * from the table. Polling with Waits covers both the recording, which happens off the test's
 * thread, and the scheduled upload.
 */
package com.brirafen.couriers.net;

import com.brirafen.couriers.Waits;
import com.brirafen.dynetlib.bean.db.MonitorVo;
import com.brirafen.dynetlib.db.dao.MonitorEventDao;
import com.brirafen.dynetlib.monitor.DyMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CourierServer;

/** The app's requests are timed into the monitor's tables, and windows past their minute are uploaded. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    @After
    public void answersArrived() {
        // Lets requests still in flight finish before the next test restarts the server.
        Waits.settle();
    }

    @Test
    public void requestTimingsAreRecordedAndUploadedOnSchedule() throws Exception {
        Waits.logInAsCourier();
        MonitorEventDao dao = new MonitorEventDao(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        // The login sends /CommonApi/i, so its timing is the first row expected.
        Waits.until(() -> dao.getMonitorVo(now).stream().anyMatch(vo -> "/CommonApi/i".equals(vo.getHttpUrl())));

        // A request timed three minutes ago, as the interceptor hands it on: its window has closed.
        long past = now - 3 * 60 * 1000;
        DyMonitor.Companion.getInstance().submitMonitorVo(new MonitorVo("past", "/CommonApi/getAdvertisements",
                "trace", "past", 1, 0, 12, 12, 12, past - 12, past, "", 0));

        // Allows 45 seconds instead of the default 15, since the upload runs on DyMonitor's own
        // schedule; the server's /admin/monitor page lists what it has received.
        Waits.until(() -> {
            try {
                return CourierServer.get("/admin/monitor").contains("/CommonApi/getAdvertisements");
            } catch (java.io.IOException e) {
                return false;
            }
        }, 45);
        // Once uploaded, the old window's rows are deleted, so a query at the past time comes back
        // empty.
        Waits.until(() -> dao.getMonitorVo(past).isEmpty());
    }
}
