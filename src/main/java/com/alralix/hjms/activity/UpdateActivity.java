/*
 * Runs an app update from the launching intent's extras: download URL, file name, version, release
 * text and whether the update is forced. Pressing update starts ApkDownloadThread with
 * ApkDownloadHandler, which was built on this activity. showProgress, installApk and
 * downloadFailed are package-visible so that download path can update the screen. A forced update
 * hides the later button, swallows the back key and keeps the screen open after the installer
 * starts.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;

import java.io.File;

/**
 * 版本升级：显示新版本说明，下载安装包并安装。强制升级时不能跳过
 */
public class UpdateActivity extends BaseActivity {

	/**
	 * Read once in onCreate from force_update, and false when the extra is absent.
	 */
	private boolean forceUpdate;
	private String updateUrl;
	private String appName;

	private ProgressBar progressBar;
	private TextView progressText;
	private Button updateButton;
	private Button laterButton;

	private Handler downloadHandler = new ApkDownloadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_update_app, NO_TITLE);

		Intent intent = getIntent();
		forceUpdate = intent.getBooleanExtra("force_update", false);
		updateUrl = intent.getStringExtra("update_url");
		appName = intent.getStringExtra("app_name");

		((TextView) findTypedView(R.id.tv_update_version)).setText("版本：" + intent.getStringExtra("app_version"));
		((TextView) findTypedView(R.id.tv_update_text)).setText(intent.getStringExtra("app_upgrade_text"));
		progressBar = (ProgressBar) findTypedView(R.id.pb_update);
		progressText = (TextView) findTypedView(R.id.tv_update_progress);
		updateButton = (Button) findTypedView(R.id.btn_update_now);
		laterButton = (Button) findTypedView(R.id.btn_update_later);
		if (forceUpdate) {
			laterButton.setVisibility(View.GONE);
		}
		updateButton.setOnClickListener(this);
		laterButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_update_later:
			finish();
			break;
		case R.id.btn_update_now:
			// Disabled so a second tap cannot start a parallel download. Only downloadFailed turns
			// it back on.
			updateButton.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			// Resets the bar to 0% before the thread starts, so a retry after a failure does not
			// show the old percentage.
			showProgress(0);
			// The package is saved under app_name in the app's external cache directory.
			new ApkDownloadThread(downloadHandler, updateUrl, new File(getExternalCacheDir(), appName)).start();
			break;
		}
	}

	final void showProgress(int percent) {
		progressBar.setProgress(percent);
		progressText.setText(percent + "%");
	}

	/**
	 * 下载完成，交给系统安装
	 */
	final void installApk(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// For a forced update the screen stays behind the installer, so leaving the installer
		// without installing returns here.
		if (!forceUpdate) {
			finish();
		}
	}

	final void downloadFailed() {
		// The progress views stay visible with their last value, and re-enabling the button allows
		// a retry.
		showTitle("下载失败，请重试");
		updateButton.setEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 强制升级时返回键不关闭页面
		if (forceUpdate && keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the base class never sees it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
