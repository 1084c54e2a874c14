/*
 * Downloads from any absolute URL given at call time with a GET. Because of @Streaming the body is
 * not buffered in memory, so the subscriber must read the ResponseBody and close it.
 */
package com.brirafen.couriers.net.api;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Streams a file (the app update package) from the given address.
 */
public interface DownloadService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
