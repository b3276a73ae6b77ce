/*
 * After every edit, sets the colour and clickability of the submit text in
 * PersonalInfoStoreActivity's header from whether the store-code field holds non-blank text.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 修改门店：门店码为空时"提交"置灰且不可点，有内容时变蓝可点。
 */
class StoreFormTextWatcher implements TextWatcher {
	final PersonalInfoStoreActivity activity;

	StoreFormTextWatcher(PersonalInfoStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field itself rather than s, and trims it. Input made only of spaces counts as
		// empty, so submit stays unclickable.
		if (TextUtils.isEmpty(activity.storeCodeInput.getText().toString().trim())) {
			activity.headerRightText.setTextColor(0xffd9d9db);
			activity.headerRightText.setClickable(false);
		} else {
			activity.headerRightText.setTextColor(0xff1a9ee8);
			activity.headerRightText.setClickable(true);
		}
	}
}
