package com.common.net.http.config;

import android.text.TextUtils;
import android.util.Log;

import e.ae;
import e.al;
import e.aq;
import e.i;

import java.io.IOException;

final class CacheResponseInterceptor implements ae {
    @Override
    public aq a(ae.a_2 chain) throws IOException {
        al request = chain.a().f().b("loginEntry", "1").d();

        String requestUrl = request.g().toString();
        // Only when offline with a non-empty URL is the request rebuilt with i.b before it
        // proceeds.
        if (!ApiConfig.isNetworkAvailable(ApiConfig.appContext) && !TextUtils.isEmpty(requestUrl)) {
            request = request.f().a(i.b).d();
        }
        //有网络 max-age配置数据缓存的最大时间，单位为秒
        String cacheControl;
        if (ApiConfig.isNetworkAvailable(ApiConfig.appContext)) {
            cacheControl = "public, max-age=" + 0;
        } else {
            cacheControl = "public, only-if-cached,max-stale=" + 60;
        }

        aq response = chain.a(request);

        Log.i("httpInterceptor",cacheControl);
        return response.i()
                .a("Cache-Control", cacheControl)
                .b("Pragma")
                .a();
    }
}
