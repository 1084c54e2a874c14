/*
 * Records an incoming parcel on CourierPackageComeActivity and checks that it stays in
 * CourierOrderDao's pending list until the upload button sends it. Each test logs in first.
 * Afterwards, settle lets answers still in flight arrive.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.data.order.CourierOrderDao;
import com.brirafen.couriers.view.work.activity.CourierPackageComeActivity;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Incoming parcels are recorded on the phone, then uploaded and dropped from the local list. */
@RunWith(RobolectricTestRunner.class)
public class IncomingParcelsTest {

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @Test
    public void recordedParcelIsUploaded() {
        CourierPackageComeActivity come = Robolectric.buildActivity(CourierPackageComeActivity.class).setup().get();
        ((EditText) come.findViewById(R.id.et_express_no)).setText("YT5000000001");
        ((EditText) come.findViewById(R.id.et_phone_no)).setText("13922223333");
        come.findViewById(R.id.btn_insert).performClick();
        // Inserting stores the parcel locally at once, before any upload, so exactly one pending
        // row exists.
        assertEquals(1, CourierOrderDao.queryPending().size());

        come.findViewById(R.id.start_up).performClick();

        // The pending list empties only after the upload completes, so this waits up to
        // Waits.until's 15 seconds.
        Waits.until(() -> CourierOrderDao.queryPending().isEmpty());
    }
}
