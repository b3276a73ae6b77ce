/*
 * Keeps AddCustomerActivity's name clear button in step with the name field after each edit.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 新增客户：姓名有内容时显示清除按钮，没有时隐藏。
 */
class NameWatcher implements TextWatcher {
	final AddCustomerActivity activity;

	NameWatcher(AddCustomerActivity activity) {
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
		// The field is read directly instead of the Editable passed in. GONE hides the button and
		// also frees its layout space, unlike INVISIBLE.
		if (!TextUtils.isEmpty(activity.nameInput.getText())) {
			activity.nameClearButton.setVisibility(View.VISIBLE);
		} else {
			activity.nameClearButton.setVisibility(View.GONE);
		}
	}
}
