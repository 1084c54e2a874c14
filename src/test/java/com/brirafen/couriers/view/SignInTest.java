/*
 * Robolectric tests of login, registration, password and phone changes, account details, avatar
 * upload and real-name verification against CourierServer, which is restarted fresh before every
 * test. loginWith fills the login form and presses login. Most tests log in through it and wait
 * for CourierMainActivity before acting. SMS and picture codes are read back through the server's
 * inbox path. verificationSent drives AuthenticationActivity through both of its pages with one
 * generated JPEG for all three ID photos, and verifiedWith opens the result screen for the account
 * that sent it.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.Waits;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.couriers.view.entrance.regist.RegisterActivity;
import com.brirafen.couriers.view.mine.activity.AuthResultActivity;
import com.brirafen.couriers.view.mine.activity.AuthenticationActivity;
import com.brirafen.couriers.view.mine.activity.AccountDetailActivity;
import com.brirafen.couriers.view.mine.activity.EditCompanyActivity;
import com.brirafen.couriers.view.mine.activity.ResetPhoneNewActivity;
import com.brirafen.couriers.view.mine.activity.ResetPswWithOldActivity;
import com.brirafen.couriers.view.mine.activity.ResetPswWithPhoneActivity;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CourierServer;

/** Logging in against the stand-in server, the picture code after failures, and password reset. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void freshServer() throws Exception {
        // Restarted for every test, so accounts, passwords and codes changed by one test do not
        // carry into the next.
        CourierServer.startFresh();
    }

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    /**
     * Builds a new LoginActivity each time and returns it, so callers can read which activity it
     * starts.
     */
    private LoginActivity loginWith(String phone, String password, boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((TextView) login.findViewById(R.id.cb_accept_condition)).performClick();
        // The box is clicked once to tick it and a second time to untick it when agree is false,
        // which assumes the box starts unticked.
        if (!agree) ((TextView) login.findViewById(R.id.cb_accept_condition)).performClick();
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void courierLogsInToTheMainScreen() {
        LoginActivity login = loginWith("13800138000", "123456", true);

        // Login is checked in three places: the cached user, the application's user, and the
        // number remembered under USER_ACCOUNT.
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(login));
        assertEquals("1001", UserCacheManager.getUserInfo().getAccountId());
        assertEquals("13800138000", MyApplication.getInstance().getUserInfo().getAccountMobile());
        assertEquals("13800138000", SpUtils.getString(login, "USER_ACCOUNT", ""));
    }

    @Test
    public void agreementOpensFromTheLoginScreenBeforeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement).performClick();
        com.brirafen.couriers.view.mine.activity.WebViewActivity page = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.WebViewActivity.class, Waits.nextIntent(login)).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webview_policy);

        // Polled because the page loads its link asynchronously, and the page stays open even
        // though nobody has logged in.
        Waits.until(() -> "http://127.0.0.1:18080/pages/rule-0.html".equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void loginNeedsTheAgreementAndAnAccountOfTypeThirty() {
        loginWith("13800138000", "123456", false);
        // Without the agreement the refusal is an immediate toast, so no wait is needed.
        assertEquals("请同意示例快递员登录协议", ShadowToast.getTextOfLatestToast());

        // This number has the right password, but its account is refused, and no user is cached.
        loginWith("13700137000", "123456", true);
        Waits.toast("该账号无权限登录");
        assertNull(UserCacheManager.getUserInfo());
    }

    @Test
    public void threeWrongPasswordsBringThePictureCode() throws Exception {
        // Three failures in a row, after which even the right password is expected to bring up the
        // picture code first.
        for (int i = 0; i < 3; i++) {
            loginWith("13800138000", "wrong", true);
            Waits.toast("账号或密码错误");
            // Clearing toasts lets the next Waits.toast see the next failure rather than this one.
            ShadowToast.reset();
            // The attempt is over only when its loading dialogs have closed.
            Waits.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        }
        LoginActivity login = loginWith("13800138000", "123456", true);
        Dialog[] shown = new Dialog[1];
        Waits.until(() -> {
            // Scans every shown dialog and keeps a showing one that has the code field, since
            // loading dialogs are shown as well.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.et_verifyCode) != null) shown[0] = dialog;
            }
            return shown[0] != null;
        });
        Dialog dialog = shown[0];

        // The picture code is read from the server's inbox for this number.
        String code = CourierServer.get("/inbox/13800138000");
        ((EditText) dialog.findViewById(R.id.et_verifyCode)).setText(code);
        dialog.findViewById(R.id.dialog_msg_enter).performClick();

        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(login));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        ResetPswWithPhoneActivity reset = Robolectric.buildActivity(ResetPswWithPhoneActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.reset_psw_phone)).setText("13800138000");
        reset.findViewById(R.id.get_code).performClick();
        // Waits until the server has sent a code to the number.
        Waits.until(() -> !inbox("13800138000").isEmpty());

        ((EditText) reset.findViewById(R.id.reset_psw_code)).setText(inbox("13800138000"));
        ((EditText) reset.findViewById(R.id.reset_psw_password_one)).setText("654321");
        ((EditText) reset.findViewById(R.id.reset_psw_password_two)).setText("654321");
        reset.findViewById(R.id.btn_reset_password).performClick();
        // The screen finishing is taken as the reset being accepted, and the new password then has
        // to log in.
        Waits.until(reset::isFinishing);

        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "654321", true)));
    }

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        LoginActivity login = loginWith("13800138000", "123456", true);
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(login));
        // Asks the server to expire the session of the courier who just logged in.
        CourierServer.get("/admin/expire");

        // The requests of a new main screen are what meet the expired session.
        Robolectric.buildActivity(CourierMainActivity.class).setup();

        Waits.until(() -> UserCacheManager.getUserInfo() == null);
        // The login screen is started from the application rather than from an activity, so the
        // application shadow is checked.
        assertEquals(LoginActivity.class.getName(), Waits.nextStarted(RuntimeEnvironment.getApplication()));
        assertNull(MyApplication.getInstance().userInfo);
    }

    @Test
    public void registeredCourierSendsHisVerificationBeforeLoggingInAndCanLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.register_phone)).setText("13600136000");
        register.findViewById(R.id.get_code).performClick();
        Waits.until(() -> !inbox("13600136000").isEmpty());
        ((EditText) register.findViewById(R.id.register_ma)).setText(inbox("13600136000"));
        ((EditText) register.findViewById(R.id.register_password_one)).setText("abc123");
        ((EditText) register.findViewById(R.id.register_password_two)).setText("abc123");
        register.findViewById(R.id.cb_accept_condition).performClick();
        register.findViewById(R.id.btn_next).performClick();

        android.content.Intent verification = Waits.nextIntent(register);
        assertEquals(AuthenticationActivity.class.getName(), verification.getComponent().getClassName());
        // Not yet logged in, the new account is named in the requests; its result is read back (the ID number is another's).
        android.content.Intent result = Waits.nextIntent(verificationSent(verification, "11010519491231002X"));
        assertEquals(AuthResultActivity.class.getName(), result.getComponent().getClassName());
        // The -9999 default makes a missing TenantID differ from the 0 default on the result side,
        // so the two values only match when both intents carry the same one.
        assertEquals(verification.getIntExtra("TenantID", -9999), result.getIntExtra("TenantID", 0));
        AuthResultActivity review = Robolectric.buildActivity(AuthResultActivity.class, result).setup().get();
        // The failure page is expected because the ID number is already verified for another
        // account.
        Waits.until(() -> review.findViewById(R.id.auth_result_page_fail).getVisibility() == android.view.View.VISIBLE);
        // Registration alone lets the new number log in, whatever the verification result was.
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13600136000", "abc123", true)));
    }

    @Test
    public void passwordChangedWithTheOldOneIsTheNextToLogIn() {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        ResetPswWithOldActivity change = Robolectric.buildActivity(ResetPswWithOldActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.password_old)).setText("123456");
        ((EditText) change.findViewById(R.id.password_new_one)).setText("777888");
        ((EditText) change.findViewById(R.id.password_new_two)).setText("777888");

        change.findViewById(R.id.password_enter).performClick();

        // Changing the password returns to login, and only the new password is tried afterwards.
        assertEquals(LoginActivity.class.getName(), Waits.nextStarted(change));
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "777888", true)));
    }

    @Test
    public void newLoginPhoneConfirmedBySmsIsTheNextToLogIn() {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        ResetPhoneNewActivity change = Robolectric.buildActivity(ResetPhoneNewActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.password_old)).setText("13500135000");
        change.findViewById(R.id.get_code).performClick();
        Waits.until(() -> !inbox("13500135000").isEmpty());
        ((EditText) change.findViewById(R.id.reset_psw_code)).setText(inbox("13500135000"));
        ((EditText) change.findViewById(R.id.password_new_two)).setText("123456");

        change.findViewById(R.id.password_enter).performClick();

        assertEquals(LoginActivity.class.getName(), Waits.nextStarted(change));
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13500135000", "123456", true)));
    }

    @Test
    public void changedExpressCompanyComesBackAtTheNextLogin() {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        EditCompanyActivity edit = Robolectric.buildActivity(EditCompanyActivity.class).setup().get();
        edit.findViewById(R.id.ll_company).performClick();
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(edit).getNextStartedActivity();
        // The company picker's result is delivered directly with id and name extras, as if a
        // company had been chosen.
        org.robolectric.Shadows.shadowOf(edit).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("express_id", "5").putExtra("express_name", "圆通速递"));

        edit.findViewById(R.id.btn_submit).performClick();
        Waits.until(edit::isFinishing);

        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        // The name is read from the user cached by the new login, so the server kept the change.
        assertEquals("圆通速递", UserCacheManager.getUserInfo().getExpressName());
    }

    @Test
    public void accountDetailsShowTheCourierAndLogOut() {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        AccountDetailActivity details = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        assertEquals("张三", ((TextView) details.findViewById(R.id.tv_user_name)).getText().toString());

        details.findViewById(R.id.cancel_login).performClick();

        assertEquals(LoginActivity.class.getName(), Waits.nextStarted(details));
        // Logging out clears the cached user.
        assertNull(UserCacheManager.getUserInfo());
    }

    @Test
    public void photoTakenWithTheCameraBecomesTheAvatar() throws Exception {
        Waits.freshFileProvider();
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        org.robolectric.shadows.ShadowPackageManager apps = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.ComponentName camera = new android.content.ComponentName("camera", "camera.Take");
        android.content.IntentFilter takes = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        takes.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        // Registers a camera activity for ACTION_IMAGE_CAPTURE, so the app finds a handler and
        // sends its capture intent.
        apps.addActivityIfNotPresent(camera);
        apps.addIntentFilterForActivity(camera, takes);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AccountDetailActivity details = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        details.findViewById(R.id.tv_user_img).performClick();
        // The picker opens on 拍照; its bar holds cancel, title and confirm.
        android.view.ViewGroup picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((android.view.ViewGroup) ((android.view.ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();

        android.content.Intent capture = Waits.nextIntent(details);
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes a 64 by 48 JPEG to the URI the app passed as EXTRA_OUTPUT, as a camera would,
        // before RESULT_OK is returned with an empty intent.
        try (java.io.OutputStream photo = details.getContentResolver().openOutputStream(output)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo);
        }
        org.robolectric.Shadows.shadowOf(details).receiveResult(capture, android.app.Activity.RESULT_OK, new android.content.Intent());

        Waits.toast("更新头像成功");
    }

    @Test
    public void validityPeriodIsRefusedUntilItsDatesArePicked() {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        AuthenticationActivity verify = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        verify.findViewById(R.id.time_select).performClick();

        // Confirming the date dialog without picking a date is refused, and the start field stays
        // empty.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_transaction_query).performClick();

        Waits.toast("请选择起始日期");
        assertEquals("", ((TextView) verify.findViewById(R.id.start_time)).getText().toString());
    }

    @Test
    public void pictureFromTheGalleryBecomesTheAvatar() throws Exception {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        AccountDetailActivity details = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        // Seven arbitrary bytes are written, and the stored avatar is later compared with them
        // byte for byte.
        java.nio.file.Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});

        // Calls onActivityResult directly with request code 8002 and the file's URI, as a gallery
        // pick would return it.
        details.onActivityResult(8002, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));

        Waits.toast("更新头像成功");
        String avatar = com.brirafen.couriers.MyApplication.getInstance().getUserInfo().getHeadImg();
        // The avatar URL held by the application is opened, and its bytes must equal the file's
        // bytes exactly.
        try (java.io.InputStream stored = new java.net.URL(avatar).openStream()) {
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(picked.toPath()), stored.readAllBytes());
        }
    }

    @Test
    public void verifiedCourierSeesHisNameAndIdNumber() {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        AuthResultActivity identity = Robolectric.buildActivity(AuthResultActivity.class).setup().get();
        TextView idNumber = identity.findViewById(R.id.tv_id_no);

        // Polled because the ID number is filled in only once the server answers.
        Waits.until(() -> "44030519900101123X".equals(idNumber.getText().toString()));
        assertEquals(android.view.View.VISIBLE, identity.findViewById(R.id.auth_result_page_success).getVisibility());
    }

    @Test
    public void realNameVerificationWaitsForReview() {
        AuthResultActivity review = verifiedWith("44030519900101123X");

        // The wait ends when the account status becomes "3", and the loading page is then expected
        // to be showing.
        Waits.until(() -> "3".equals(MyApplication.getInstance().getUserInfo().getAccountStatus()));
        assertEquals(android.view.View.VISIBLE, review.findViewById(R.id.auth_result_page_loading).getVisibility());
    }

    @Test
    public void verificationWithAnIdNumberAlreadyUsedIsRefusedAndCanBeRetried() {
        AuthResultActivity review = verifiedWith("11010519491231002X");
        TextView reason = review.findViewById(R.id.auth_result_fail_content);
        // The wait also needs text in the reason field, since the failure page can show before its
        // reason is filled in.
        Waits.until(() -> review.findViewById(R.id.auth_result_page_fail).getVisibility() == android.view.View.VISIBLE
                && reason.getText().length() > 0);
        assertEquals("该身份证号已被其他账号认证", reason.getText().toString());

        review.findViewById(R.id.auth_result_again).performClick();

        assertEquals(AuthenticationActivity.class.getName(), Waits.nextStarted(review));
    }

    @Test
    public void verificationSubmittedBeforeAnyPhotoStopsAndStaysOpen() {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        AuthenticationActivity verify = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        verify.findViewById(R.id.authentication_submit).performClick();
        // The latest dialog right after submit is taken as the loading dialog, and once it closes
        // the screen must still be open, because no photo was given.
        Dialog loading = ShadowDialog.getLatestDialog();

        Waits.until(() -> !loading.isShowing());
        assertFalse(verify.isFinishing());
    }

    /** Logs in, sends a verification with the located region and the given ID number, and opens its result. */
    private AuthResultActivity verifiedWith(String idNumber) {
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(loginWith("13800138000", "123456", true)));
        AuthenticationActivity verify = verificationSent(new android.content.Intent(RuntimeEnvironment.getApplication(),
                AuthenticationActivity.class), idNumber);
        // AccountId 1001, the account loginWith logs in as, is added so the result screen asks
        // about that account.
        return Robolectric.buildActivity(AuthResultActivity.class, Waits.nextIntent(verify).putExtra("AccountId", "1001")).setup().get();
    }

    /** Sends the verification with the located region, the given ID number and a company, then its three ID photos. */
    private static AuthenticationActivity verificationSent(android.content.Intent intent, String idNumber) {
        // Location is granted so the screen can fill in the region that the wait below needs.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        AuthenticationActivity verify = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        TextView region = verify.findViewById(R.id.register_province_city);
        // Waits for the located region before the form is filled.
        Waits.until(() -> region.getText().toString().startsWith("广东省深圳市"));

        ((TextView) verify.findViewById(R.id.authentication_name)).setText("张三");
        ((TextView) verify.findViewById(R.id.authentication_idcard)).setText(idNumber);
        // Request code 100 delivers the company choice straight to the screen, as the company
        // picker would.
        verify.onActivityResult(100, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("express_id", "3").putExtra("express_name", "顺丰速运"));
        verify.findViewById(R.id.authentication_next).performClick();
        // The second page, which holds the photo fields, must be showing before the photos are
        // given.
        Waits.until(() -> verify.findViewById(R.id.authentication_page_two).getVisibility() == android.view.View.VISIBLE);

        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "id.jpg");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Each field is clicked and then given the same picture through request code 8002, and the
        // wait ends once that field's background is a bitmap, before the next field is clicked.
        for (int id : new int[]{R.id.authentication_main_one, R.id.authentication_main_two, R.id.authentication_main_three}) {
            verify.findViewById(id).performClick();
            verify.onActivityResult(8002, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
            Waits.until(() -> verify.findViewById(id).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        }
        verify.findViewById(R.id.authentication_submit).performClick();
        return verify;
    }

    /** What the stand-in server last sent to the phone. */
    static String inbox(String phone) {
        try {
            // Returns what the server holds in this number's inbox, and turns checked exceptions
            // into assertion errors so that the polling lambdas can call it.
            return CourierServer.get("/inbox/" + phone);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
