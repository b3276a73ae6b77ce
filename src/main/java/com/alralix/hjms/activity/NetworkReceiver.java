/*
 * Listens for broadcasts on behalf of MainActivity and shows a toast when a connectivity change
 * leaves no network available.
 */
package com.alralix.hjms.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alralix.hjms.R;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;

/**
 * 主页：网络状态变化时，断网就提示一次；关闭系统对话框的广播不做处理。
 */
class NetworkReceiver extends BroadcastReceiver {

	final MainActivity activity;

	NetworkReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored, and a connectivity change that still has a network shows
		// nothing. Each such broadcast while offline shows the toast again.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
				&& !NetManager.isNetworkAvailable(activity)) {
			ToastUtil.show(activity.getResources().getString(R.string.network_failed_toast));
		}
	}
}
