/*
 * Gates ProgressDetailsActivity's revoke confirmation on connectivity: without a network it shows
 * the activity's network error instead of the dialog.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.net.NetManager;

/**
 * 进度详情：点"撤销报备"时先看网络，有网才弹出确认框。
 */
class NetworkCheckClickListener implements View.OnClickListener {
	final ProgressDetailsActivity activity;

	NetworkCheckClickListener(ProgressDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetManager.isNetworkAvailable(activity)) {
			activity.showNetworkError();
		} else {
			activity.showRevokeDialog();
		}
	}
}
