/*
 * Implements TextWatcher with all three methods left empty, so any edit passed to it has no
 * effect; the activity reference it stores is never read.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 新增客户：备用电话输入框的监听；页面只持有它，不挂到任何输入框上，所以什么也不做。
 */
class SpareTextWatcher implements TextWatcher {
	final AddCustomerActivity activity;

	SpareTextWatcher(AddCustomerActivity activity) {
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
	}
}
