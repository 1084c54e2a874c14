/*
 * Feeds hand-built HttpResponse envelopes through HttpResponseTransformers.unwrapResponse into an
 * ErrorHandlingObserver subclass. That subclass records each callback as a string, and the tests
 * compare the first entry with the code and message expected. deliver reads the list right after
 * subscribing, so it relies on delivery finishing before subscribe returns. The last test also
 * checks the effects of an expired login: the stored user is cleared and the login screen is
 * started.
 */
package com.brirafen.couriers.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.dynetlib.http.client.HttpResponseTransformers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The server's envelope {Code, Message, Data} becomes data or the error codes the screens read. */
@RunWith(RobolectricTestRunner.class)
public class HttpEnvelopeTest {

    /**
     * Success is recorded as "ok " plus the value, and failure as the code, a space and the
     * message, so one string per callback can be compared.
     */
    private static final class Recorder extends ErrorHandlingObserver<String> {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onSuccess(String value) {
            seen.add("ok " + value);
        }

        @Override
        public void onFailure(int code, String message) {
            seen.add(code + " " + message);
        }
    }

    private List<String> deliver(int code, String data) {
        Recorder recorder = new Recorder();
        // Only code 200 sets the success flag. The message "msg" plus the code shows which
        // envelope's message reached the observer: deliver(403, "x") should record "4001 msg403".
        Observable.just(new HttpResponse<>(code == 200, code, "msg" + code, "", data))
                .compose(HttpResponseTransformers.<String>unwrapResponse())
                .subscribe(recorder);
        return recorder.seen;
    }

    @Test
    public void codesBecomeDataOrErrors() {
        assertEquals("ok station", deliver(200, "station").get(0));
        // Code 200 with null data fails with 5001 and keeps the server message.
        assertEquals("5001 msg200", deliver(200, null).get(0));
        // 403 and 406, like 401 below, become 4001, while 500 passes through unchanged.
        assertEquals("4001 msg403", deliver(403, "x").get(0));
        assertEquals("4001 msg406", deliver(406, "x").get(0));
        assertEquals("500 msg500", deliver(500, "x").get(0));
    }

    @Test
    public void networkFailureIsReportedAsNetworkError() {
        Recorder recorder = new Recorder();
        // Observable.error skips the transformer, so it is the observer itself that turns a
        // ConnectException into 5002 with a fixed network message.
        Observable.<String>error(new ConnectException()).subscribe(recorder);
        assertEquals("5002 请求失败,请检查您的网络状态", recorder.seen.get(0));
    }

    @Test
    public void expiredLoginLogsOutToTheLoginScreen() {
        UserInfo user = new UserInfo();
        user.setAccountId("42");
        UserCacheManager.saveUserInfo(user);
        // Both the stored user and the in-memory one on MyApplication are set, so the test can see
        // each being cleared.
        MyApplication.getInstance().userInfo = user;

        assertEquals("4001 msg401", deliver(401, "x").get(0));
        // Runs whatever the 401 handling queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        // The login screen is started from the application context, so it is read from the
        // application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserCacheManager.getUserInfo());
        assertNull(MyApplication.getInstance().userInfo);
    }
}
