/*
 * Callback for the revoke prompt: every event closes the adapter's revokeDialog, and onDialogShow
 * then passes the building customer id captured at creation to the adapter's listener.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class RevokeDialogCallback implements ShakeDialogListener {
	final ReportedCustomerAdapter adapter;
	final int buildingCustomerId;

	RevokeDialogCallback(ReportedCustomerAdapter adapter, int buildingCustomerId) {
		this.adapter = adapter;
		this.buildingCustomerId = buildingCustomerId;
	}

	@Override
	public void onDialogDismiss(ShakeDialog dialog) {
		this.adapter.revokeDialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog dialog) {
		this.adapter.revokeDialog.dismiss();
		// The listener is called after the dismiss, so the prompt is already closed when it runs.
		this.adapter.listener.onRevokeClick(this.buildingCustomerId);
	}

	@Override
	public void onShake() {
		this.adapter.revokeDialog.dismiss();
	}
}
