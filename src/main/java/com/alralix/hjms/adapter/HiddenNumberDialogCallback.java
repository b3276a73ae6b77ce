/*
 * Callback for the one-button notice from ReportedCustomerAdapter.showHide: onDialogShow and
 * onShake close the adapter's hideDialog, and onDialogDismiss does nothing.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class HiddenNumberDialogCallback implements ShakeDialogListener {
	final ReportedCustomerAdapter adapter;

	HiddenNumberDialogCallback(ReportedCustomerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDialogDismiss(ShakeDialog dialog) {
	}

	@Override
	public void onDialogShow(ShakeDialog dialog) {
		this.adapter.hideDialog.dismiss();
	}

	@Override
	public void onShake() {
		this.adapter.hideDialog.dismiss();
	}
}
