/*
 * Click handler that closes the photo popup only when it exists and is showing; otherwise the
 * click does nothing.
 */
package com.alralix.hjms.activity;

import android.view.View;

class DismissDialogClickListener implements
		View.OnClickListener {
	final PersonalInfoActivity activity;

	DismissDialogClickListener(
			PersonalInfoActivity infoActivity) {
		this.activity = infoActivity;
	}

	@Override
	public void onClick(View view) {
		if ((this.activity.photoPopup != null)
				&& (this.activity.photoPopup.isShowing()))
			this.activity.photoPopup.dismiss();
	}
}
