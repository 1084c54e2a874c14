/*
 * Sends one picture as a multipart form, with the fields token, key and file, to
 * BuildConfig.UPLOAD_URL through a shared OkHttp client. Both public upload methods build a JPEG
 * request body and meet in the private upload, which enqueues the call. OkHttp answers on its own
 * thread, so every outcome is posted to the main looper through fail or onUploaded. A response
 * counts as success only when its status is 2xx and its JSON holds a url string.
 */
package com.brirafen.couriers.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.brirafen.couriers.BuildConfig;
import com.brirafen.couriers.db.bean.QiniuBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures to the file store with the token the server handed out (getQiniuToken). The
 * store answers with the picture's address; the callbacks run on the main thread. Each upload
 * answers once: onUploaded with the address, or onFailure with why the picture was not stored.
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallback {
        /** The picture's address once stored; a caller that does not take it here gets it in onSuccess. */
        default void onUploaded(String url) {
            onSuccess(url);
        }

        default void onSuccess(String url) {
        }

        default void onFailure(String message) {
        }
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void upload(File file, QiniuBean token, String key, UploadCallback callback) {
        // The file is sent as it is and labelled JPEG, whatever its real format.
        upload(RequestBody.create(JPEG, file), token, key, callback);
    }

    public void upload(Bitmap bitmap, QiniuBean token, String key, UploadCallback callback) {
        if (bitmap == null) {
            fail(callback, "没有可上传的图片");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes at quality 90, so a bitmap from any source is sent as JPEG bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        upload(RequestBody.create(JPEG, out.toByteArray()), token, key, callback);
    }

    private void upload(RequestBody picture, QiniuBean token, String key, UploadCallback callback) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null || token.getUploadToken() == null ? "" : token.getUploadToken())
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("file", key == null ? "picture.jpg" : key, picture)
                .build();
        client.newCall(new Request.Builder().url(BuildConfig.UPLOAD_URL).post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, "上传失败,请检查您的网络状态");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read only this once.
                String text = response.body() == null ? "" : response.body().string();
                String url;
                try {
                    // A non-2xx status, text that is not JSON, and JSON without url all lead to
                    // the same failure message.
                    url = response.isSuccessful() ? new JSONObject(text).getString("url") : null;
                } catch (Exception e) {
                    url = null;
                }
                if (url == null) {
                    fail(callback, "上传失败");
                    return;
                }
                // Copied into a final local because url is reassigned above, and the lambda needs
                // an effectively final value.
                String stored = url;
                handler.post(() -> callback.onUploaded(stored));
            }
        });
    }

    private void fail(UploadCallback callback, String message) {
        // Posting keeps onFailure on the main thread even when it is called from OkHttp's thread.
        handler.post(() -> callback.onFailure(message));
    }
}
