/*
 * Posts one already-encoded command to a cabinet over HTTP, on a shared cached thread pool, and
 * hands the reply text to a callback on the main thread. execute schedules send, which builds the
 * address with urlOf, writes the body as UTF-8 and reads the whole reply. Any failure, a timeout
 * included, becomes an empty string, so onSuccess is always called and callers recognise failure
 * by the empty reply. Each instance holds one address, one body and one callback.
 */
package com.brirafen.couriers.util;

import android.os.Handler;
import android.os.Looper;

import com.brirafen.couriers.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One command to a cabinet on the LAN: the encoded JSON is posted to the cabinet's address (an IP
 * takes the cabinets' port) and its reply text goes to the callback on the main thread; a
 * cabinet that does not answer gives an empty reply.
 */
public class HttpCmdTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Used for both the connect and the read timeout, so an unreachable cabinet gives up after
     * about three seconds in each phase.
     */
    private static final int TIMEOUT_MS = 3000;
    private final String boxUrl;
    private final String body;
    private final TaskResultCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface TaskResultCallback {
        void onSuccess(String responseJson);
    }

    public HttpCmdTask(String boxUrl, String body, TaskResultCallback callback) {
        this.boxUrl = boxUrl;
        this.body = body;
        this.callback = callback;
    }

    static String urlOf(String box) {
        return box.startsWith("http") ? box : "http://" + box + ":" + BuildConfig.BOX_PORT + "/";
    }

    /** The cabinet's reply, or "" when it can't be reached. */
    static String send(String boxUrl, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlOf(boxUrl)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws when the status is an HTTP error, and the outer catch turns
            // that into an empty reply.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    reply.write(buffer, 0, n);
                }
                return reply.toString("UTF-8");
            } finally {
                // Runs after the reply has been read, whether reading succeeded or threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The arguments are not used. Each call starts another send, so calling it twice posts the
     * command twice.
     */
    public void execute(String... ignored) {
        EXECUTOR.execute(() -> {
            String reply = send(boxUrl, body);
            // The handler is bound to the main looper, so the callback runs on the UI thread and
            // not on the pool thread.
            handler.post(() -> callback.onSuccess(reply));
        });
    }
}
