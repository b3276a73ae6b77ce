/*
 * Handles the ShakeDialog events of the call prompt built by CustomerListAdapter.showCallDialog:
 * onDialogShow closes the prompt and starts an ACTION_CALL activity for the stored number, while
 * onDialogDismiss and onShake only close it.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class CallConfirmCallback implements ShakeDialogListener {
	final CustomerListAdapter adapter;
	final String phoneNumber;

	CallConfirmCallback(CustomerListAdapter adapter, String phoneNumber) {
		this.adapter = adapter;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onDialogDismiss(ShakeDialog dialog) {
		this.adapter.callDialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog dialog) {
		this.adapter.callDialog.dismiss();
		// The tel: URI carries the number exactly as it was passed in, masked or full.
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNumber));
		this.adapter.context.startActivity(intent);
	}

	@Override
	public void onShake() {
		this.adapter.callDialog.dismiss();
	}

}
