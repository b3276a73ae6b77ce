/*
 * Runs the activity's closing animation whenever the attached dialog is dismissed, whatever caused
 * the dismissal.
 */
package com.alralix.hjms.activity.message;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	final MessageDetailActivity activity;

	DialogDismissListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.animateClose();
	}
}
