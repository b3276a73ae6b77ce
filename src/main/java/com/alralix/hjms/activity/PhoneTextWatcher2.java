/*
 * Watches FastReportActivity's phone field and starts a server check whenever its trimmed text has
 * exactly eleven characters.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 快速报备：完整号码输入框每次变成 11 位时，去服务器查这个号码是不是已有客户。
 */
class PhoneTextWatcher2 implements TextWatcher {

	final FastReportActivity activity;

	PhoneTextWatcher2(FastReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String phone = activity.phoneEdit.getText().toString().trim();
		// This runs on every change, so retyping the last digit of an 11-character number checks
		// it again. A count of 10 or 12 does nothing.
		if (phone.length() == 11) {
			activity.validateMobile(phone);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
