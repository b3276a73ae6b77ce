/*
 * Reacts only to messages whose what is 1, by calling the activity's showShareDialog; every
 * message is then passed on to the base Handler.
 */
package com.alralix.hjms.activity;

import android.os.Handler;
import android.os.Message;

/**
 * what 1：报表图片已存好，弹出分享框。
 */
class WorkStatementHandler extends Handler {
	final WorkStatementActivity activity;

	WorkStatementHandler(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.showShareDialog();
		}
		super.handleMessage(msg);
	}
}
