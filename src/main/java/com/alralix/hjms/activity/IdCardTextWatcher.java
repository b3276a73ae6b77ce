/*
 * Text watcher that shows the ID card clear button while the field has text and hides it when the
 * field is empty.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 编辑客户：身份证号有内容时显示清除按钮，没有时隐藏。
 */
class IdCardTextWatcher implements TextWatcher {
	final EditCustomerActivity activity;

	IdCardTextWatcher(EditCustomerActivity activity) {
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
		// Checks the activity's idCard field rather than the Editable argument; TextUtils.isEmpty
		// treats null and "" alike.
		if (!TextUtils.isEmpty(activity.idCard.getText())) {
			activity.idCardClear.setVisibility(View.VISIBLE);
		} else {
			activity.idCardClear.setVisibility(View.GONE);
		}
	}
}
