package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.mine.activity.GetRegistCodeActivity;
import com.brirafen.couriers.view.work.activity.OrderSearchScanActivity;
import com.brirafen.entrance.regist.ChooseCharacterActivity;
import com.brirafen.jd.courier.R;
import com.lwb.zxing.lib.CaptureManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

/** Screens of the first commit that nothing in the app opens: they still work when opened. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {

    @After
    public void answersArrived() {
        Waits.settle();
    }

    @Test
    public void choosingTheCourierCharacterGoesOnToTheRegistrationCodeScanner() {
        ChooseCharacterActivity choose = Robolectric.buildActivity(ChooseCharacterActivity.class).setup().get();
        choose.findViewById(R.id.btn_next).performClick();

        assertEquals(GetRegistCodeActivity.class.getName(), Waits.nextStarted(choose));
    }

    @Test
    public void codeReadOnTheOrderScanScreenIsHandedBackForTheSearch() throws Exception {
        OrderSearchScanActivity scan = Robolectric.buildActivity(OrderSearchScanActivity.class).setup().get();

        assertTrue(CaptureManager.scan(AppHost.qrPicture("YT5000000001")));

        assertTrue(scan.isFinishing());
        android.content.Intent result = shadowOf(scan).getResultIntent();
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("YT5000000001", result.getStringExtra("result_string"));
    }
}
