/*
 * Application interceptor that adds the same client-identity headers to every outgoing request.
 * The app version and device id come from ApiConfig static fields, and the device model and OS
 * version come from Build.
 */
package com.common.net.http.config;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

//统一添加的参数的拦截器
final class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request.Builder requestBuilder = chain.request().newBuilder();

        // addHeader appends rather than replaces, so a request that already has one of these names
        // sends it twice.
        requestBuilder.addHeader("loginEntry", "1");
        // OkHttp rejects a null header value, so ApiConfig.appVersion and deviceId must stay
        // non-null; empty strings are sent as empty values.
        requestBuilder.addHeader("APPVERSION", ApiConfig.appVersion);
        requestBuilder.addHeader("DEVICEID", ApiConfig.deviceId);
        requestBuilder.addHeader("DEVICETYPE", ApiConfig.deviceModel);
        requestBuilder.addHeader("OSVERSION", ApiConfig.osVersion);
        requestBuilder.addHeader("APPNAME","moshou");
        requestBuilder.addHeader("deviceSource","1");

        return chain.proceed(requestBuilder.build());
    }
}
