package com.common.net.http.config;

import e.ae;
import e.aq;

import java.io.IOException;

//网络缓存拦截
final class CacheControlInterceptor implements ae {
    /**
     * Adds Cache-Control only when the response has none, using max-age from the request header
     * "cache". An absent or empty value gives 5 seconds, and an existing header is left alone.
     */
    @Override
    public aq a(ae.a_2 chain) throws IOException {

        String cache = chain.a().a("cache");
        aq originResponse = chain.a(chain.a());

        // 响应里没有 Cache-Control 时才补上，max-age 取请求头 cache 的值
        String cacheControl = originResponse.b("Cache-Control");

        if (cacheControl == null) {

            if (cache == null || "".equals(cache)) {
                cache = "5";
            }

            return originResponse.i()
                    .a("Cache-Control", "public, max-age=" + cache)
                    .a();
        }
        return originResponse;
    }
}
