/*
 * Cancel-button handler in the phone dialog: closes the adapter's current phoneDialog, reaching it
 * through the owning long-click listener.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final PhoneLongClickListener owner;

	DismissDialogListener(PhoneLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.adapter.phoneDialog.dismiss();
	}
}
