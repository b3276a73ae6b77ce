/*
 * Holds app-wide static settings: version values, the server address, device fields and the common
 * request parameters. initConfig fills model, osVersion and imei from the device. It must run
 * before addCommonParams, or those three go out as empty strings. addCommonParams and signParams
 * write into the caller's map and return that same map.
 */
package com.alralix.hjms;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 运行配置：版本、设备信息、服务器地址和每个请求都带的公共头。
 */
public class AppConfig {

    public static final int VERSION_CODE = AppConstants.VERSION_CODE;
    public static final String VERSION_NAME = AppConstants.VERSION_NAME;

    /**
     * Mutable statics copied from AppConstants when the class loads; release starts as the
     * opposite of debug, but changing one later does not update the other.
     */
    public static boolean debug = AppConstants.DEBUG;
    public static boolean release = !AppConstants.DEBUG;

    /** 服务器地址，可用系统属性 hjms.server 指向别处 */
    public static String serverUrl = host("http://server.example");

    public static int versionCode = VERSION_CODE;
    public static String versionName = VERSION_NAME;
    public static String version = VERSION_NAME;
    public static String imei = "";
    public static String model = "";
    public static String osVersion = "";
    public static String phoneNumber = "";

    /** 系统属性 hjms.server 给出的服务器地址，没有时用代码里写的地址 */
    public static String host(String defaultHost) {
        // getProperty returns defaultHost when hjms.server is unset, so serverUrl falls back to
        // the literal address.
        return System.getProperty("hjms.server", defaultHost);
    }

    public static void initConfig() {
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        String androidId = Settings.Secure.getString(HjmsApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure can return null here; mapping that to an empty string keeps the imei
        // parameter non-null.
        imei = androidId == null ? "" : androidId;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static String getAppSuffix() {
        return VERSION_NAME;
    }

    /** 加上公共请求头：token、版本、设备信息、渠道和城市 */
    public static HashMap<String, String> addCommonParams(HashMap<String, String> params) {
        // With a null app, both token and city are skipped, but the fixed fields below are still
        // added.
        HjmsApp app = HjmsApp.getInstance();
        if (app != null && !TextUtils.isEmpty(app.getToken())) {
            params.put("token", app.getToken());
        }
        // put replaces any value the caller already had under these keys.
        params.put("loginEntry", "1");
        params.put("version", version);
        params.put("imei", imei);
        params.put("model", model);
        params.put("osVersion", osVersion);
        params.put("phoneNumber", phoneNumber);
        params.put("channel", "123456");
        params.put("deviceSource", "1");
        if (app != null && !TextUtils.isEmpty(app.getCityName())) {
            try {
                // URL-encoding turns, for example, a space into "+" and each non-ASCII character
                // into %-escaped UTF-8 bytes.
                params.put("city", URLEncoder.encode(app.getCityName(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                // 城市名编码失败时不带城市
            }
        }
        return params;
    }

    public static HashMap<String, String> signParams(HashMap<String, String> params) {
        return addCommonParams(params);
    }
}
