/*
 * Network interceptor that gives responses without a Cache-Control header a public max-age, so
 * OkHttp's cache can store them. The age in seconds is taken from the request's own "cache"
 * header.
 */
package com.common.net.http.config;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

//网络缓存拦截
final class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        String cache = chain.request().header("cache");
        Response originResponse = chain.proceed(chain.request());

        // 响应里没有 Cache-Control 时才补上，max-age 取请求头 cache 的值
        String cacheControl = originResponse.header("Cache-Control");

        if (cacheControl == null) {

            // A missing or empty header falls back to 5 seconds. A request header cache: 60
            // becomes "public, max-age=60"; a Cache-Control sent by the server is left as is.
            if (cache == null || "".equals(cache)) {
                cache = "5";
            }

            return originResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + cache)
                    .build();
        }
        return originResponse;
    }
}
