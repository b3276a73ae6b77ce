// Stand-in for the Baidu map SDK's OpenClientUtil: there is no map app to fetch.
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
    }
}
