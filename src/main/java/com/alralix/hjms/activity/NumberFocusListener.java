/*
 * Focus handler for the phone field. Gaining focus shows the clear button only when there is text
 * and gives the telephone section its focused colour. Losing focus always hides the button and
 * restores the other colour.
 */
package com.alralix.hjms.activity;

import android.view.View;

class NumberFocusListener implements
		View.OnFocusChangeListener {
	final PersonalInfoNumberActivity activity;

	NumberFocusListener(
			PersonalInfoNumberActivity numberActivity) {
		this.activity = numberActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if ((this.activity.phoneInput.getText().toString() != null)
					&& (!this.activity.phoneInput.getText().toString()
							.equals("")))
				activity.clearPhoneButton
						.setVisibility(View.VISIBLE);
			else
				activity.clearPhoneButton
						.setVisibility(View.INVISIBLE);
			activity.telephoneSection
					.setBackgroundColor(-14966807);
		} else {
			activity.clearPhoneButton.setVisibility(View.INVISIBLE);
			activity.telephoneSection.setBackgroundColor(-2500133);
		}
	}
}
