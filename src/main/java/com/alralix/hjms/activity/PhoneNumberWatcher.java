/*
 * Watches the phone field. During each change the digits are regrouped with spaces and the cursor
 * is moved, and after each edit the clear button is shown only for non-empty text.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneNumberWatcher
		implements TextWatcher {
	final PersonalInfoNumberActivity activity;

	PhoneNumberWatcher(
			PersonalInfoNumberActivity numberActivity) {
		this.activity = numberActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if ((activity.phoneInput.getText().toString() != null)
				&& (!this.activity.phoneInput.getText().toString()
						.equals("")))
			this.activity.clearPhoneButton
					.setVisibility(View.VISIBLE);
		else
			this.activity.clearPhoneButton
					.setVisibility(View.INVISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	// Formats the number as "xxx xxxx xxxx" and keeps the cursor in place
	@Override
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		if ((text == null) || (text.length() == 0)) {
			return;
		}

		StringBuilder builder = new StringBuilder();
		// Spaces are kept only at indexes 3 and 8, and a space is inserted when the buffer reaches
		// length 4 or 9, so "13812345678" becomes "138 1234 5678".
		for (int i = 0; i < text.length(); i++) {
			if ((i == 3) || (i == 8)
					|| (text.charAt(i) != ' ')) {
				builder.append(text.charAt(i));
				int k = builder.length();
				if (((k == 4) || (builder.length() == 9))
						&& (builder.charAt(-1 + builder
								.length()) != ' '))
					builder.insert(-1 + builder.length(),
							' ');
			}
		}

		// Returning when nothing changed stops the setText below from firing this watcher again
		// without end.
		if (builder.toString()
				.equals(text.toString())) {
			return;
		}

		// The cursor goes one past the change start, one further when typing lands on a space slot
		// and one back when deleting, capped at the new length.
		int j = start + 1;

		if (start < builder.length() && builder.charAt(start) == ' ') {
			if (before == 0)
				j++;
			else
				j--;
		} else if (before == 1) {
			j--;
		}
		this.activity.phoneInput
				.setText(builder.toString());
		this.activity.phoneInput.setSelection(Math.min(j, builder.length()));
	}
}
