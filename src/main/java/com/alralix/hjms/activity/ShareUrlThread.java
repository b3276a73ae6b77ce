/*
 * Renders the selected report tab's share view to a bitmap on this thread, compresses it, and
 * stores what saveBitmap returns as shareInfo's share URL.
 */
package com.alralix.hjms.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 把当前报表页的分享视图画成图片并存盘；存好后 saveBitmap 通知 handler 弹出分享框。
 */
class ShareUrlThread extends Thread {
	final WorkStatementActivity activity;

	ShareUrlThread(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		View shareView;
		// Tab 1 is week and tab 2 is month; any other value falls back to the day view.
		if (activity.currentTab == 1) {
			shareView = activity.weekFragment.getShareView();
		} else if (activity.currentTab == 2) {
			shareView = activity.monthFragment.getShareView();
		} else {
			shareView = activity.dayFragment.getShareView();
		}
		Bitmap bitmap = activity.compressBitmap(activity.captureView(shareView));
		activity.shareInfo.setShareUrl(activity.saveBitmap(bitmap));
	}
}
