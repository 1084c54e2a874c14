/*
 * Robolectric tests that push a payload through JPushInterface, take the first notification
 * recorded by the NotificationManager shadow, fire its content intent and check which activity the
 * app asked to start. Every test starts from a logged-in courier with the main screen built, so
 * the device has its alias, and Waits.settle runs after each test. The announcement test then
 * builds the opened WebViewActivity and polls the server's announcement list until that
 * announcement shows as read.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.SystemMessageBean;
import com.brirafen.couriers.model.AnnouncementModel;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A pushed message shows a notification; tapping it opens the message or the page it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void loggedIn() throws Exception {
        // Runs before every test, so each test starts with a courier already logged in before the
        // main screen is built.
        Waits.logInAsCourier();
        // The main screen gives the device the courier's alias, which pushes are sent to.
        Robolectric.buildActivity(CourierMainActivity.class).setup();
    }

    @After
    public void answersArrived() {
        // Waits for work still pending after each test, so late answers are handled before the
        // test ends.
        Waits.settle();
    }

    @Test
    public void tappedNotificationOpensThePushedMessage() throws Exception {
        // MsgType 1 with a title and RemindContent is a plain system message, which is expected to
        // open SystemMessageInfoActivity with the parsed bean.
        Intent opened = tapNotificationOf("{\"title\":\"到账通知\",\"RemindContent\":\"充值50元已到账\",\"MsgType\":1}");

        assertEquals(SystemMessageInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The extra holds the whole serialized SystemMessageBean, so its RemindContent must match
        // the pushed text exactly.
        assertEquals("充值50元已到账", ((SystemMessageBean) opened.getSerializableExtra("SystemMessageBean")).getRemindContent());
    }

    @Test
    public void tappedAnnouncementWithALinkOpensItsPageWhichMarksItRead() throws Exception {
        // Type 1 with a Link is an announcement, which is expected to open its link in a web view
        // rather than on the message screen.
        Intent opened = tapNotificationOf("{\"Type\":1,\"AnnouncementId\":9001,\"Link\":\"http://127.0.0.1:18080/pages/notice-9001.html\"}");

        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/pages/notice-9001.html", opened.getStringExtra("link"));
        // Building the web page is what marks the announcement read, so the poll below can only
        // pass after this setup.
        Robolectric.buildActivity(WebViewActivity.class, opened).setup();
        // Polls because the read state is only seen through a fresh announcements request.
        Waits.until(() -> announcementRead("9001"));
    }

    /** Whether the announcement list the server gives the courier has the announcement read. */
    private static boolean announcementRead(String announcementId) {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the anonymous callback can only write into effectively
        // final locals.
        boolean[] read = new boolean[1];
        new AnnouncementModel(app).requestAnnouncements(AccountHelper.buildStationParams(app), AccountHelper.getToken(),
                new TypedCallback<List<AnnouncementBean>>() {
                    @Override
                    public void onSuccess(List<AnnouncementBean> announcements) {
                        for (AnnouncementBean announcement : announcements) {
                            // OR-accumulates, so one matching entry with getIsRead equal to 1
                            // anywhere in the list is enough, and any other value counts as
                            // unread.
                            read[0] |= announcementId.equals(announcement.getAnnouncementId()) && announcement.getIsRead() == 1;
                        }
                    }

                    // A failed request leaves the flag false, so the caller's poll simply asks
                    // again.
                    @Override
                    public void onFailure(int code, String error) {
                    }
                });
        // The callback arrives asynchronously, and settling first lets it run before the flag is
        // read.
        Waits.settle();
        return read[0];
    }

    /** Pushes the message to this device, taps its notification and gives what that opened. */
    private static Intent tapNotificationOf(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // push reports whether the payload was accepted, and a false result fails the test before
        // any notification is looked for.
        assertTrue(JPushInterface.push(app, json));
        Waits.settle();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Only the first recorded notification is used, so each test pushes a single message.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Sending the PendingIntent is what a tap does, and the started activity is then taken
        // from the application shadow.
        notification.contentIntent.send();
        Waits.settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity gives null when no activity was started.
        assertTrue("nothing was opened", opened != null);
        return opened;
    }
}
