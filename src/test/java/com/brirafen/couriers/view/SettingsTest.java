/*
 * Robolectric tests, run with a logged-in courier, of two screens. The phone model picked in
 * SystemSetupActivity's dialog must show on a newly built settings screen and be stored in
 * SpUtils. On GetRegistCodeActivity, the torch button must become selected, and a QR picture fed
 * to CaptureManager must start RegisterActivity with the decoded text as SCAN_RESULT.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.entrance.regist.RegisterActivity;
import com.brirafen.couriers.view.mine.activity.GetRegistCodeActivity;
import com.brirafen.couriers.view.mine.activity.SystemSetupActivity;
import com.brirafen.jd.courier.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings the scan screens read, and the registration code read by the camera. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @After
    public void answersArrived() {
        Waits.settle();
    }

    @Test
    public void phoneModelChosenInSettingsIsKept() {
        SystemSetupActivity settings = Robolectric.buildActivity(SystemSetupActivity.class).setup().get();
        settings.findViewById(R.id.rl_tel_model).performClick();
        // The first choice in the dialog is the high-configuration model.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_scanModel1).performClick();

        // A second, freshly built activity shows the choice was kept and not only displayed on the
        // first screen.
        SystemSetupActivity again = Robolectric.buildActivity(SystemSetupActivity.class).setup().get();
        assertEquals(again.getString(R.string.high_configuration_phone),
                ((TextView) again.findViewById(R.id.tv_ocrModel)).getText().toString());
        // The stored value is a key string, not the label shown on screen.
        assertEquals("ocr_phone_model_high", com.brirafen.couriers.util.SpUtils.getString(again, "ocr_phone_model", ""));
    }

    @Test
    public void registrationCodeReadByTheCameraOpensRegistration() throws Exception {
        GetRegistCodeActivity scanner = Robolectric.buildActivity(GetRegistCodeActivity.class).setup().get();
        scanner.findViewById(R.id.open_light).performClick();
        assertTrue("the torch button on the screen is on", scanner.findViewById(R.id.open_light).isSelected());

        // The generated picture encodes REG-A01, which must come back unchanged as the SCAN_RESULT
        // extra.
        com.lwb.zxing.lib.CaptureManager.scan(host.AppHost.qrPicture("REG-A01"));

        Intent next = Waits.nextIntent(scanner);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("REG-A01", next.getStringExtra("SCAN_RESULT"));
    }
}
