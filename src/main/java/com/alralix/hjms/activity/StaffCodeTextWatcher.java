/*
 * Shows or hides the clear button after each edit, depending on whether the staff code field is
 * empty.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 修改员工编号：有内容时显示清除按钮，没有时隐藏。
 */
class StaffCodeTextWatcher implements TextWatcher {
	final PersonalInfoStaffCodeActivity activity;

	StaffCodeTextWatcher(PersonalInfoStaffCodeActivity activity) {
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
		// Reads the activity's staffCodeInput rather than the Editable passed in. INVISIBLE keeps
		// the button's space in the layout, unlike GONE.
		if (TextUtils.isEmpty(activity.staffCodeInput.getText().toString())) {
			activity.clearButton.setVisibility(View.INVISIBLE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}
}
