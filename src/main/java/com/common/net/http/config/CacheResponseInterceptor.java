package com.common.net.http.config;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;

import java.io.IOException;

final class CacheResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder().addHeader("loginEntry", "1").build();

        // Holds the request's cache directives as text. FORCE_CACHE is applied only when the
        // device is offline and the request already carries some directive.
        String requestUrl = request.cacheControl().toString();
        if (!ApiConfig.isNetworkAvailable(ApiConfig.appContext) && !TextUtils.isEmpty(requestUrl)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        //有网络 max-age配置数据缓存的最大时间，单位为秒
        String cacheControl;
        // Connectivity is checked again here, so the state may differ from the earlier check.
        if (ApiConfig.isNetworkAvailable(ApiConfig.appContext)) {
            cacheControl = "public, max-age=" + 0;
        } else {
            cacheControl = "public, only-if-cached,max-stale=" + 60;
        }

        Response response = chain.proceed(request);

        Log.i("httpInterceptor",cacheControl);
        // header replaces any Cache-Control the server sent rather than adding a second one.
        return response.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }
}
