package com.common.net.http.config;

import e.ae;
import e.al;
import e.aq;

import java.io.IOException;

//统一添加的参数的拦截器
final class CommonParamsInterceptor implements ae {

    /**
     * Every request gets these headers. appVersion, deviceId and channel stay empty strings until
     * they are set on ApiConfig.
     */
    @Override
    public aq a(ae.a_2 chain) throws IOException {

        al.a_2 requestBuilder = chain.a().f();

        requestBuilder.b("loginEntry", "1");
        requestBuilder.b("APPVERSION", ApiConfig.appVersion);
        requestBuilder.b("DEVICEID", ApiConfig.deviceId);
        requestBuilder.b("DEVICETYPE", ApiConfig.deviceModel);
        requestBuilder.b("OSVERSION", ApiConfig.osVersion);
        requestBuilder.b("APPNAME","moshou");
        requestBuilder.b("deviceSource","1");

        return chain.a(requestBuilder.d());
    }
}
