/*
 * Drives AppDetailActivity and the screens it opens, after logging in to CourierServer.
 * Robolectric only records activity starts, so each next screen is built by hand from the intent
 * read with Waits.nextIntent. The update test repeatedly calls Services.follow so the update
 * service can proceed. After PackageArchives.installSignedRelease, the version check offers 1.4.7.
 * After each test, settle lets late answers land and Services.stopAll stops any services still
 * running.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.mine.activity.AppDetailActivity;
import com.brirafen.couriers.view.mine.activity.AppUpdateLogsActivity;
import com.brirafen.couriers.widget.dialog.UpdateDialog;
import com.brirafen.jd.courier.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import host.PackageArchives;
import host.Services;

/** The About screen: the download QR code, the update log, and an update fetched and installed. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
        // Storage permissions are granted up front because these screens write files under
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void answersArrived() {
        Waits.settle();
        Services.stopAll();
    }

    @Test
    public void downloadQrCodeIsSavedAndTheUpdateLogListed() {
        AppDetailActivity about = Robolectric.buildActivity(AppDetailActivity.class).setup().get();
        ImageView qr = about.findViewById(R.id.iv_qr_code);
        // A long press saves the code once its address has come.
        Waits.until(() -> qr.performLongClick()
                && new File(Environment.getExternalStorageDirectory(), "dgj/下载地址.png").length() > 0);

        about.findViewById(R.id.app_detail_update_log).performClick();
        // Building the log screen from the intent About started passes its extras exactly as the
        // app would.
        AppUpdateLogsActivity log = Robolectric.buildActivity(AppUpdateLogsActivity.class,
                Waits.nextIntent(about)).setup().get();
        RecyclerView list = log.findViewById(R.id.rv);
        // Three entries are expected from the server's update log.
        Waits.until(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void complaintIsSentAndTheScreenCloses() {
        AppDetailActivity about = Robolectric.buildActivity(AppDetailActivity.class).setup().get();
        about.findViewById(R.id.app_detail_complaint).performClick();
        com.brirafen.couriers.view.mine.activity.ComplaintActivity complaint = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.ComplaintActivity.class, Waits.nextIntent(about)).setup().get();
        ((TextView) complaint.findViewById(R.id.activity_complaint_content)).setText("取件码短信太慢");

        complaint.findViewById(R.id.activity_complaint_submit).performClick();

        // The screen finishing marks the submission's answer as handled, so the success toast can
        // be read once.
        Waits.until(complaint::isFinishing);
        assertEquals("提交成功", Waits.toastText());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Clears FileProvider's cache so the installer's URI is built from this test's folders.
        Waits.freshFileProvider();
        PackageArchives.installSignedRelease();
        AppDetailActivity about = Robolectric.buildActivity(AppDetailActivity.class).setup().get();

        about.findViewById(R.id.app_detail_check_version).performClick();
        // The first dialog offers the new version; pressing its positive button starts the
        // download.
        Dialog offer = updateDialogSaying("发现新版本:1.4.7");
        offer.findViewById(R.id.dialog_pos).performClick();

        // A second UpdateDialog appears once the download has finished.
        Dialog done = updateDialogSaying("新版本已下载完成，点击安装");
        done.findViewById(R.id.dialog_pos).performClick();
        final Intent[] install = new Intent[1];
        // The installer is started from the application context, and the service is followed on
        // each poll until that start shows up.
        Waits.until(() -> {
            Services.follow();
            return (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The intent views an APK-typed file whose path ends in dgj.apk.
        assertTrue(install[0].getData().getPath().endsWith("dgj.apk"));
    }

    /** Runs the update service until its dialog shows the text, as its title or its content. */
    private static Dialog updateDialogSaying(String text) {
        final Dialog[] dialog = new Dialog[1];
        Waits.until(() -> {
            Services.follow();
            dialog[0] = ShadowDialog.getLatestDialog();
            // The latest dialog may be of another kind or already dismissed; either case keeps the
            // polling going.
            if (!(dialog[0] instanceof UpdateDialog) || !dialog[0].isShowing()) return false;
            TextView title = dialog[0].findViewById(R.id.dialog_title);
            TextView content = dialog[0].findViewById(R.id.dialog_content);
            return (text.equals(title.getText().toString()) || text.equals(content.getText().toString()));
        });
        return dialog[0];
    }
}
