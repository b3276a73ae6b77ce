/*
 * Clears the staff code field on click; because setText notifies the field's TextWatchers, they
 * react as they would to any edit.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 修改员工编号：清空输入框，不保存。
 */
class StaffCodeClearClickListener implements View.OnClickListener {
	final PersonalInfoStaffCodeActivity activity;

	StaffCodeClearClickListener(PersonalInfoStaffCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.staffCodeInput.setText("");
	}
}
