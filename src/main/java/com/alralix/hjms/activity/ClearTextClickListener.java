/*
 * Click handler that empties the phone number field on the register screen.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 注册：清空手机号输入框。
 */
class ClearTextClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	ClearTextClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.phoneEdit.setText("");
	}
}
