/*
 * Text watcher shared by two customer screens that toggles the ID card clear button. It shows the
 * button only for non-empty text, and on the filing screen only while the card id is not locked.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alralix.hjms.BaseActivity;

/**
 * 新增客户、报备新客户：身份证号有内容时显示清除按钮（报备时身份证号锁定则不显示），没有时隐藏。
 */
class IdCardWatcher implements TextWatcher {
	final BaseActivity activity;

	IdCardWatcher(BaseActivity activity) {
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
		boolean show = !TextUtils.isEmpty(s);
		View clearView;
		// Any activity that is not the filing screen is cast to AddCustomerActivity, so this
		// watcher may only be given one of those two types.
		if (activity instanceof AddFillingCustomerActivity) {
			AddFillingCustomerActivity filling = (AddFillingCustomerActivity) activity;
			// A locked card id keeps the button hidden even when the field has text.
			show = show && !filling.cardIdLocked;
			clearView = filling.idCardClearIcon;
		} else {
			clearView = ((AddCustomerActivity) activity).idCardClearButton;
		}
		clearView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
