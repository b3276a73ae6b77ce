/*
 * Turns download messages into screen updates: what 1 shows arg1 as progress, 2 shows 100 and
 * installs the File in obj, 3 reports failure; any other code is ignored.
 */
package com.alralix.hjms.activity;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Shows the download progress of ApkDownloadThread on the update screen.
 */
class ApkDownloadHandler extends Handler {
	final UpdateActivity activity;

	ApkDownloadHandler(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showProgress(msg.arg1);
			break;
		case 2:
			activity.showProgress(100);
			activity.installApk((File) msg.obj);
			break;
		case 3:
			activity.downloadFailed();
			break;
		}
	}
}
