/*
 * Closes PersonalInfoStoreActivity's photo popup on any click. It reads activity.photoPopup when
 * the click happens, so the popup must exist by then.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 修改门店：点选图弹框的空白处时关闭弹框。
 */
class StoreDialogDismissListener implements View.OnClickListener {
	final PersonalInfoStoreActivity activity;

	StoreDialogDismissListener(PersonalInfoStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.photoPopup.dismiss();
	}
}
