/*
 * Opens the revoke confirmation for a row by passing its building customer id to showRevokeDialog;
 * the listener is told only when RevokeDialogCallback's onDialogShow runs.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class RevokeReportClickListener implements View.OnClickListener {
	final ReportedCustomerAdapter adapter;
	final int position;

	RevokeReportClickListener(ReportedCustomerAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.showRevokeDialog(this.adapter.items.get(this.position).getBuildingCustomerId());
	}
}
