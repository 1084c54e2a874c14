/*
 * Drives the screens that take input from devices: camera QR and barcode reading, speech input and
 * the hand-held's hardware scanner. Each test logs in and grants camera and microphone first. The
 * stubbed device then feeds a picture, a phrase or a scanned string, and the test polls until the
 * screen shows the value. An OCR screen opened through ocrScreen is kept in a field and torn down
 * after every test.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.expressscan.PackageInOcrActivity;
import com.brirafen.couriers.view.base.BaseBarCodeActivity;
import com.brirafen.couriers.view.work.activity.CourierPackageComeActivity;
import com.brirafen.couriers.view.work.activity.OrderSearchActivity3;
import com.brirafen.jd.courier.R;
import com.iflytek.cloud.SpeechRecognizer;
import com.ixnevik.industry.ScannerManager;
import com.lwb.zxing.lib.CaptureManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;
import host.CameraDevice;

/** The camera's barcode and waybill reading, voice input and the hand-held's scanner. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
        // Granting up front keeps the camera and voice screens from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    /** The OCR screen, closed after each test: it keeps the hand-held's scanner off while open. */
    private org.robolectric.android.controller.ActivityController<PackageInOcrActivity> ocr;

    @After
    public void answersArrived() {
        // Pending answers are drained before the OCR screen is destroyed, so none lands on a dead
        // activity.
        Waits.settle();
        if (ocr != null) ocr.pause().stop().destroy();
    }

    @Test
    public void codeReadByTheCameraFromHomeOpensTheSearch() throws Exception {
        CourierMainActivity main = Robolectric.buildActivity(CourierMainActivity.class).setup().get();
        main.findViewById(R.id.iv_function_scan).performClick();
        // The scan icon starts the camera screen for a result; that intent is reused to build the
        // camera activity and to return its result.
        Intent scan = Waits.nextIntent(main);
        Activity camera = Robolectric.buildActivity(BaseBarCodeActivity.class, scan).setup().get();

        CaptureManager.scan(AppHost.qrPicture("YT5000000001"));

        // The camera's result code and data are handed back to the home screen as its activity
        // result, which then starts the search.
        shadowOf(main).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Intent search = Waits.nextIntent(main);
        assertEquals(OrderSearchActivity3.class.getName(), search.getComponent().getClassName());
        assertEquals("YT5000000001", search.getStringExtra("result"));
    }

    @Test
    public void waybillSeenByTheCameraIsReadOnTheOcrScreen() throws Exception {
        Activity ocr = ocrScreen();
        TextView number = ocr.findViewById(R.id.et_express_number);

        android.graphics.Bitmap waybill = AppHost.barcodePicture("JD0012345678");
        // The frame is shown again on each poll until the number field reads the barcode's text.
        Waits.until(() -> CameraDevice.show(ocr, waybill) && "JD0012345678".equals(number.getText().toString()));
    }

    @Test
    public void spokenPhoneNumberFillsThePhoneField() throws Exception {
        Activity ocr = ocrScreen();
        ocr.findViewById(R.id.iv_audio).performClick();

        // Spoken Chinese digits, with 幺 for one, mixed with Arabic digits, must come out as the
        // eleven-digit phone.
        SpeechRecognizer.hear("幺三八零零一三八 0 0 0");

        TextView phone = ocr.findViewById(R.id.et_phone_number);
        Waits.until(() -> "13800138000".equals(phone.getText().toString()));
    }

    /** The incoming-parcel screen's OCR button opens the camera screen. */
    private Activity ocrScreen() {
        CourierPackageComeActivity come = Robolectric.buildActivity(CourierPackageComeActivity.class).setup().get();
        come.findViewById(R.id.btn_start_ocr).performClick();
        Intent next = Waits.nextIntent(come);
        assertEquals(PackageInOcrActivity.class.getName(), next.getComponent().getClassName());
        // The controller goes into the field so the @After method can pause, stop and destroy the
        // screen.
        ocr = Robolectric.buildActivity(PackageInOcrActivity.class, next).setup();
        return ocr.get();
    }

    @Test
    public void fullOcrListKeepsThePendingWaybillAndRefusesTheNext() throws Exception {
        PackageInOcrActivity ocr = (PackageInOcrActivity) ocrScreen();
        // Each frame holds a waybill and its phone; a pair is listed when the next waybill comes.
        for (int i = 0; i <= 50; i++) {
            // For i = 7 this gives JD0000000007 and 13900000007.
            ocr.onCodeResult(String.format("JD%010d", i), String.format("139%08d", i));
        }

        // One more waybill is refused with a toast asking to upload first, and the pending pair
        // stays in the fields.
        ocr.onCodeResult("JD0000000051", "13900000051");

        Waits.toast("请先上传数据");
        assertEquals("JD0000000050", ((TextView) ocr.findViewById(R.id.et_express_number)).getText().toString());
        assertEquals("13900000050", ((TextView) ocr.findViewById(R.id.et_phone_number)).getText().toString());
    }

    @Test
    public void scannedWaybillLandsAndAMalformedCodeIsIgnored() {
        CourierPackageComeActivity come = Robolectric.buildActivity(CourierPackageComeActivity.class).setup().get();
        EditText number = come.findViewById(R.id.et_express_no);

        // The code with a space is rejected; settling first gives any late handling the chance to
        // fill the field before it is checked.
        ScannerManager.getInstance().scan("YT 500");
        Waits.settle();
        assertEquals("", number.getText().toString());

        ScannerManager.getInstance().scan("YT5000000002");
        Waits.until(() -> "YT5000000002".equals(number.getText().toString()));
    }
}
