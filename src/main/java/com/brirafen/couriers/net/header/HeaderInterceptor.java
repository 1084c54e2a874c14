/*
 * Adds a client version header to every outgoing request before passing it down the chain.
 */
package com.brirafen.couriers.net.header;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        // 在请求头中附带客户端版本
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so a request that already carries HttpVersion ends up with two
        // values.
        builder.addHeader("HttpVersion", String.format("Android_DyCourier_%s", "1.4.6"));
        return chain.proceed(builder.build());
    }
}
