/*
 * Callback for the SMS prompt from ReportedCustomerAdapter.showSmsDialog: every event closes the
 * adapter's smsDialog, and onDialogShow then starts an ACTION_SENDTO activity with an smsto: URI
 * for the stored number, which opens a message composer for it.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class SmsDialogCallback implements ShakeDialogListener {
	final ReportedCustomerAdapter adapter;
	final String phoneNumber;

	SmsDialogCallback(ReportedCustomerAdapter adapter, String phoneNumber) {
		this.adapter = adapter;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onDialogDismiss(ShakeDialog dialog) {
		this.adapter.smsDialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog dialog) {
		this.adapter.smsDialog.dismiss();
		Intent intent = new Intent("android.intent.action.SENDTO",Uri.parse("smsto:" + this.phoneNumber));
		this.adapter.context.startActivity(intent);
	}

	@Override
	public void onShake() {
		this.adapter.smsDialog.dismiss();
	}
}
