/*
 * Network checks made before uploading logs. The general check reuses the one in NetManager.
 */
package com.alralix.hjms.report.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alralix.hjms.net.NetManager;

/**
 * 上传日志前的网络判断。
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return NetManager.isNetworkAvailable(context);
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// True only for a connected active network of Wi-Fi type. A missing manager or no active
		// network gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
