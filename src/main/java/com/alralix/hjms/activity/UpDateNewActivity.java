/*
 * Shows the forced-upgrade screen. Its one button starts a version check through the app-wide
 * request manager, with this activity registered as the callback. The locked flag and the callback
 * are both set before startCheck, so they are already in place when the check reports back.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.view.View;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;

/**
 * 强制升级：接口要求升级时打开（LoadingDialog.showForcedUpgrade），点击后检查版本并进入升级页
 */
public class UpDateNewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_update_force, NO_TITLE);
		findTypedView(R.id.btn_update_check).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_update_check) {
			// locked：版本号不比本地新也打开升级页
			HjmsApp.getInstance().setLocked(true);
			HjmsApp.getInstance().getRequestManager().setCallback(this);
			HjmsApp.getInstance().getRequestManager().startCheck(true);
		}
	}
}
