/*
 * Routes the revoke dialog's three callbacks. Each first dismisses the activity's shakeDialog, and
 * only onDialogShow goes on to call requestRevoke.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

/**
 * 撤销报备的确认框：点"确认"撤销，其余情况只关闭对话框。
 */
class ShakeDialogActions implements ShakeDialogListener {
	final ProgressDetailsActivity activity;

	ShakeDialogActions(ProgressDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		activity.shakeDialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog dialog) {
		// Dismissed before requestRevoke runs.
		activity.shakeDialog.dismiss();
		activity.requestRevoke();
	}

	@Override
	public void onDialogDismiss(ShakeDialog dialog) {
		activity.shakeDialog.dismiss();
	}
}
