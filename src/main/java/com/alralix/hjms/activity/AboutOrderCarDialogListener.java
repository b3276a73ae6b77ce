/*
 * Answers every ShakeDialog event by dismissing the activity's confirmDialog. When the dialog is
 * shown, the activity is also finished, so showing it ends the screen.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class AboutOrderCarDialogListener implements ShakeDialogListener {

	final AboutOrderCarActivity activity;

	AboutOrderCarDialogListener(AboutOrderCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		activity.confirmDialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog dialog) {
		activity.confirmDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onDialogDismiss(ShakeDialog dialog) {
		activity.confirmDialog.dismiss();
	}
}
