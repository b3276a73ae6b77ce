/*
 * Keeps the nickname screen's controls in step with the name field: after each edit a non-blank
 * name shows the clear button and enables save in its active colour. Otherwise the clear button is
 * hidden and save is greyed and made unclickable.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NameTextWatcher implements TextWatcher {
	final PersonalInfoNameActivity activity;

	NameTextWatcher(
			PersonalInfoNameActivity nameActivity) {
		this.activity = nameActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Trimmed first, so a name of only spaces counts as blank; trim never returns null, so the
		// empty check is what decides.
		String trimmedName = this.activity.nameInput
				.getText().toString().trim();
		if ((trimmedName != null) && (!trimmedName.equals(""))) {
			this.activity.clearButton
					.setVisibility(View.VISIBLE);
			this.activity.saveButton.setTextColor(-15032600);
			this.activity.saveButton.setClickable(true);
		} else {
			this.activity.clearButton
					.setVisibility(View.INVISIBLE);
			this.activity.saveButton.setTextColor(-2500133);
			this.activity.saveButton.setClickable(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
	}
}
