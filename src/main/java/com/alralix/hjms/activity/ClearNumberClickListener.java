/*
 * Click handler that empties the phone field; the field's text watcher then sees empty text and
 * hides the clear button.
 */
package com.alralix.hjms.activity;

import android.view.View;

class ClearNumberClickListener implements
		View.OnClickListener {
	final PersonalInfoNumberActivity activity;

	ClearNumberClickListener(
			PersonalInfoNumberActivity numberActivity) {
		this.activity = numberActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.phoneInput.setText("");
	}
}
