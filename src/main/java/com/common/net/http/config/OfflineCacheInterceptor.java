package com.common.net.http.config;

import e.ae;
import e.al;
import e.aq;

import java.io.IOException;

//没有网络的拦截
final class OfflineCacheInterceptor implements ae {
    /**
     * When offline, forces a cache-only request that accepts entries up to 604800 seconds (one
     * week) stale. Online requests pass unchanged.
     */
    @Override
    public aq a(ae.a_2 chain) throws IOException {
        al request = chain.a();
        if (!ApiConfig.isNetworkAvailable(ApiConfig.appContext)) {
            request = request.f()
                    .a("Cache-Control", "public, only-if-cached, max-stale=604800")
                    .d();
        }
        return chain.a(request);
    }
}
