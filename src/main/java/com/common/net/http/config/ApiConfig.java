/*
 * Holds process-wide network settings and builds one Retrofit instance on demand. init must be
 * called with a non-empty base URL before the first getRetrofit, because RetrofitHolder reads
 * appContext and baseUrl only once, when its static initializer runs. The client runs the offline
 * and common-header application interceptors and the cache-control network interceptor over a 10
 * MB disk cache. The static header fields are read by CommonParamsInterceptor on every request.
 * The nested helpers wrap plain values and images into RequestBody parts for multipart calls.
 */
package com.common.net.http.config;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ApiConfig {

    /**
     * Package-private so the interceptors can pass it to isNetworkAvailable; it stays null until
     * init succeeds.
     */
    static Context appContext;

    private static String baseUrl;
    private static Context cachedContext;
    private static final int DEFAULT_MAX_AGE = 5;
    private static final int MAX_STALE_SECONDS = 60 * 60 * 24 * 7; //缓存的数据在一周内都可以获取

    /**
     * Single shared instances, added to the client in buildRetrofit.
     */
    public final static Interceptor cacheControlInterceptor = new CacheControlInterceptor();
    public final static Interceptor offlineInterceptor = new OfflineCacheInterceptor();

    /**
     * Empty until the caller assigns them; appVersion and deviceId are sent as request headers on
     * every call.
     */
    public static String appVersion = "";
    public static String deviceId = "";
    public static final String osVersion = Build.VERSION.RELEASE;
    public static final String deviceModel = android.os.Build.MODEL;
    public static String channel = "";
    public final static Interceptor commonParamsInterceptor = new CommonParamsInterceptor();




    /**
     * 重试次数
     */
    public static int retryAttempts = 0;

    /**
     * A null or empty URL is ignored entirely, so the context is not stored either. Calls made
     * after the first getRetrofit do not change the client that was already built.
     */
    public static void init(String baseUrlReal, Application context) {
        if (!TextUtils.isEmpty(baseUrlReal)) {
            ApiConfig.appContext = context;
            ApiConfig.baseUrl = baseUrlReal;
        }
    }

    /**
     * The first call triggers class initialization of RetrofitHolder, which JVM class-init rules
     * run once and thread-safely.
     */
    public static Retrofit getRetrofit() {
        return RetrofitHolder.retrofit;
    }

    /**
     * Only Wi-Fi and mobile are checked, and "connecting" counts as available; any other transport
     * reports false. context must be non-null.
     */
    public static boolean isNetworkAvailable(Context context) {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting();

        NetworkInfo mobNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobileConnected = mobNetworkInfo != null && mobNetworkInfo.isConnectedOrConnecting();

        return isWifiConnected || isMobileConnected;
    }

    private static class RetrofitHolder {

        /**
         * Built during class initialization, so init must already have set appContext and baseUrl
         * by the time RetrofitHolder is first touched.
         */
        private static Retrofit retrofit = buildRetrofit();

        private static Retrofit buildRetrofit() {
            okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            CacheResponseInterceptor cacheResponseInterceptor = new CacheResponseInterceptor();
            //配置缓存数据
            File cacheFile = appContext.getCacheDir();
            Log.d("prf","filepath = "+cacheFile);

            //生成缓存,缓存大小为10M
            okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 10 * 1024 * 1024);
            // Application interceptors run in the order added, offline first and then common
            // headers. The network interceptor runs only for requests that actually reach the
            // network, not for cache hits.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(cacheControlInterceptor)
                    .addInterceptor(offlineInterceptor)
                    .addInterceptor(commonParamsInterceptor)
                    .cache(cache)
                    .build();

            return new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(com.common.net.converter.ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        /**
         * Each numeric overload sends the decimal text as text/plain; for example textBody(3L)
         * sends "3".
         */
        public static RequestBody textBody(int param) {
            return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param));
        }

        public static RequestBody textBody(long param) {
            return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param));
        }

        public static RequestBody textBody(float param) {
            return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param));
        }

        /**
         * String.valueOf turns a null argument into the text "null", and the resulting String
         * picks the String overload.
         */
        public static RequestBody textBody(Object param) {
            return textBody(String.valueOf(param));
        }

        public static RequestBody textBody(double param) {
            return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param));
        }

        public static RequestBody textBody(String param) {
            return RequestBody.create(MediaType.parse("text/plain"), param);
        }

        protected RequestBody fileBody(File file) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            return body;
        }

        /**
         * Each value goes through textBody(Object), keeping the same keys; an empty map gives an
         * empty map.
         */
        public static HashMap<String, RequestBody> textBodyMap(HashMap<String, Object> parameters) {
            HashMap<String, RequestBody> requestMap = new HashMap<>();
            for (String key : parameters.keySet()) {
                requestMap.put(key, textBody(parameters.get(key)));
            }

            return requestMap;
        }

        //获取多个图片的参数
        public static HashMap<String, RequestBody> imagePathBodyMap(List<String> imagePathList) throws OutOfMemoryError {
            // Each key embeds a closing quote and a filename attribute. When the key is placed
            // inside a form-data name="..." header, index 0 yields
            // name="file0";filename="<millis>".
            if (imagePathList == null) {
                return null;
            }
            HashMap<String, RequestBody> requestMap = new HashMap<>();
            int size = imagePathList.size();
            for (int i = 0; i < size; i++) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Files that cannot be decoded are skipped, but the index still advances. For
                // example, paths [a, bad, c] give keys file0 and file2 only.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePathList.get(i));
                if (bitmap == null) {
                    continue;
                }
                // PNG is lossless, so the quality argument has no effect. The bitmap is recycled
                // once its bytes have been copied out.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] datas = baos.toByteArray();
                bitmap.recycle();
                requestMap.put("file" + i + "\";filename=\"" + System.currentTimeMillis(), RequestBody.create(MediaType.parse("multipart/form-data"), datas));
            }
            return requestMap;
        }

        //获取多个图片的参数
        public static HashMap<String, RequestBody> bitmapBodyMap(List<Bitmap> bitmaps) {
            // Unlike the path version, these bitmaps are not recycled, so the caller still owns
            // them. A null element fails at compress.
            if (bitmaps == null) {
                return null;
            }
            HashMap<String, RequestBody> requestMap = new HashMap<>();
            int size = bitmaps.size();
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaps.get(i);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] datas = baos.toByteArray();
                requestMap.put("file" + i + "\";filename=\"" + System.currentTimeMillis(), RequestBody.create(MediaType.parse("multipart/form-data"), datas));
            }
            return requestMap;
        }

    }
}
