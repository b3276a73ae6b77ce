/*
 * Dismisses the activity's storeReviewDialog from whichever of the three ShakeDialog callbacks
 * fires, and does nothing else.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class SimpleDialogListener
		implements ShakeDialogListener {
	final PersonalInfoActivity activity;

	SimpleDialogListener(PersonalInfoActivity infoActivity) {
		this.activity = infoActivity;
	}

	@Override
	public void onDialogDismiss(ShakeDialog dialog) {
		this.activity.storeReviewDialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog dialog) {
		this.activity.storeReviewDialog.dismiss();
	}

	@Override
	public void onShake() {
		this.activity.storeReviewDialog.dismiss();
	}
}
