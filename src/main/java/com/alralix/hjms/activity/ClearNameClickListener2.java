package com.alralix.hjms.activity;

import android.view.View;

/**
 * Clears the name input in place; nothing is saved.
 */
class ClearNameClickListener2 implements
		View.OnClickListener {
	final PersonalInfoNameActivity activity;

	ClearNameClickListener2(
			PersonalInfoNameActivity nameActivity) {
		this.activity = nameActivity;
	}

	@Override
	public void onClick(View view) {
		activity.nameInput.setText("");
	}
}
