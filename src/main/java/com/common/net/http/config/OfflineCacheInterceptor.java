/*
 * Application interceptor that, when neither Wi-Fi nor mobile is connected, asks OkHttp to answer
 * only from the cache and accept entries up to a week old.
 */
package com.common.net.http.config;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

//没有网络的拦截
final class OfflineCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!ApiConfig.isNetworkAvailable(ApiConfig.appContext)) {
            // 604800 seconds is 60*60*24*7, one week. With only-if-cached, OkHttp returns a 504
            // response instead of going to the network when nothing is cached.
            request = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=604800")
                    .build();
        }
        return chain.proceed(request);
    }
}
