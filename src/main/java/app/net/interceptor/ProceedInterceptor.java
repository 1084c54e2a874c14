/*
 * Interceptor that forwards each request to the chain unchanged and returns its response; the
 * Context constructor argument is ignored.
 */
package app.net.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes every request on unchanged.
 */
public final class ProceedInterceptor implements Interceptor {
    public ProceedInterceptor(Context context) {}
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
