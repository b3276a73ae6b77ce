/*
 * Click handler that empties the name field, which then counts as blank for NameTextWatcher's
 * save-button check.
 */
package com.alralix.hjms.activity;

import android.view.View;

class PersonalInfoClearNameClickListener implements
		View.OnClickListener {
	final PersonalInfoNameActivity activity;

	PersonalInfoClearNameClickListener(
			PersonalInfoNameActivity nameActivity) {
		this.activity = nameActivity;
	}

	@Override
	public void onClick(View view) {
		activity.nameInput.setText("");
	}
}
