/*
 * Click handler that dismisses the Dialog given to its constructor, whichever view was clicked, so
 * each instance closes exactly the dialog it was built with.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.view.View;

class HeadPictureDismissClickListener implements
		View.OnClickListener {
	final PersonalInfoActivity activity;
	final Dialog dialog;

	HeadPictureDismissClickListener(
			PersonalInfoActivity infoActivity, Dialog dialog) {
		this.activity = infoActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
