/*
 * Sends form POST requests and turns the JSON replies into typed results for callbacks.
 * sendRequest builds the URL from messagename, adds the common headers from AppConfig, adds every
 * map entry as a body field, then hands an ApiCallback to the shared HttpUtils. ApiCallback hides
 * the loading dialog, parses the body into the requested class, checks the envelope code for a
 * relogin and then calls the ResultCallback. The singleton holds one HttpUtils, and controller and
 * request both end in the same sendRequest.
 */
package com.alralix.hjms.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.AppConfig;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.model.BaseResponse;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求：把 messagename 和参数以表单 POST 到 服务器地址/messagename，
 * 按给定的类解析返回的 JSON，再交给回调。
 */
public class NetManager {

    private static final String TAG = "NetManager";

    /** 登录失效（或在别处登录）的返回码 */
    public static final int CODE_RELOGIN = -2001;

    /**
     * Created lazily by the synchronized getInstance, so all callers share one HttpUtils.
     */
    private static NetManager instance;

    private final HttpUtils httpUtils = new HttpUtils();

    /**
     * Forwards to this instance's sendRequest. create() hands it out so callers can send without
     * referring to the NetManager instance.
     */
    private final AbstractController controller = new AbstractController() {
        @Override
        public void sendRequest(Map params, ApiCallback callback) {
            NetManager.this.sendRequest(params, callback);
        }
    };

    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    public static AbstractController create() {
        return getInstance().controller;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void sendRequest(Map params, ApiCallback callback) {
        // A missing messagename becomes the text "null" through String.valueOf. Leading slashes
        // are stripped so the URL has exactly one slash after serverUrl:
        // "/agencyTwo/shareEstateLog" becomes "agencyTwo/shareEstateLog".
        String name = String.valueOf(params.get("messagename"));
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        RequestParams requestParams = new RequestParams("UTF-8");
        HashMap<String, String> headers = AppConfig.addCommonParams(new HashMap<String, String>());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestParams.addHeader(header.getKey(), header.getValue());
        }
        // Every entry, messagename included, is sent as a body field, and null values are sent as
        // empty strings.
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            requestParams.addBodyParameter(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        httpUtils.send(HttpMethod.POST, AppConfig.serverUrl + "/" + name, requestParams, callback);
    }

    public void request(HashMap<String, String> params, ResponseCallback callback) {
        // Only the five-argument ResponseCallback constructor sets apiCallback, which is what this
        // forwards.
        sendRequest(params, callback.apiCallback);
    }

    public abstract static class AbstractController {
        public abstract void sendRequest(Map params, ApiCallback callback);
    }

    /**
     * 一次请求的回调：按需显示加载框，解析结果，登录失效时退出登录。
     */
    public static class ApiCallback<T> extends RequestCallBack<String> {
        private final Class<T> clazz;
        private final com.alralix.hjms.net.ResultCallback<T> callback;
        private final LoadingDialog loadingDialog;
        /**
         * showLoading gates both adding and removing the loading callback, so the two calls are
         * paired.
         */
        private final boolean showLoading;

        /** reserved：调用方都传 false，未使用 */
        public ApiCallback(Class<T> clazz, com.alralix.hjms.net.ResultCallback<T> callback, LoadingDialog loadingDialog,
                           boolean showLoading, boolean reserved) {
            this.clazz = clazz;
            this.callback = callback;
            this.loadingDialog = loadingDialog;
            this.showLoading = showLoading;
        }

        @Override
        public void onStart() {
            if (showLoading && loadingDialog != null) {
                loadingDialog.addCallback(loadingDialog);
            }
        }

        private void hideLoading() {
            if (showLoading && loadingDialog != null) {
                loadingDialog.removeCallback(loadingDialog);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The dialog is hidden before parsing, so it closes on every success path, including
            // parse failures.
            hideLoading();
            T result;
            try {
                result = JSON.parseObject(responseInfo.result, clazz);
            } catch (RuntimeException e) {
                Log.w(TAG, "parse " + clazz.getSimpleName() + ": " + e);
                result = null;
            }
            // A body that cannot be parsed, or one that parses to null such as an empty body, is
            // reported as code -1.
            if (result == null) {
                callback.onFailure(-1, "数据解析失败");
                return;
            }
            // The body is parsed a second time as BaseResponse to read the code. A relogin reply
            // that failed the typed parse above has already been reported as -1.
            BaseResponse envelope = JSON.parseObject(responseInfo.result, BaseResponse.class);
            if (envelope.getCode() == CODE_RELOGIN) {
                if (loadingDialog != null) {
                    loadingDialog.forceLogout();
                }
                callback.onFailure(CODE_RELOGIN, envelope.getMsg());
                return;
            }
            callback.onSuccess(result, responseInfo);
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            Log.w(TAG, "request failed: " + msg);
            hideLoading();
            // Network errors report the HttpException code rather than a server code.
            callback.onFailure(error.getExceptionCode(), msg);
        }
    }

    /**
     * 用于 request(...) 的回调；也可像 ResultCallback 一样直接继承。
     */
    public static class ResponseCallback<T> extends com.alralix.hjms.net.ResultCallback<T> {
        private ApiCallback<T> apiCallback;

        public ResponseCallback() {
        }

        public ResponseCallback(Class<T> clazz, com.alralix.hjms.net.ResultCallback<T> callback, LoadingDialog loadingDialog,
                                boolean showLoading, boolean reserved) {
            apiCallback = new ApiCallback<>(clazz, callback, loadingDialog, showLoading, reserved);
        }
    }

    public abstract static class ResultCallback<T> extends com.alralix.hjms.net.ResultCallback<T> {
    }
}
