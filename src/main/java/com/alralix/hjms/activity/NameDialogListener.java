/*
 * Reacts to the activity's name-required ShakeDialog. Each of the three callbacks first dismisses
 * it, and only onDialogShow then opens PersonalInfoNameActivity through the activity's launch
 * method.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class NameDialogListener implements ShakeDialogListener {
	final PersonalInfoActivity activity;

	NameDialogListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogDismiss(ShakeDialog dialog) {
		this.activity.nameRequiredDialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog dialog) {
		this.activity.nameRequiredDialog.dismiss();
		// The dialog is closed before the name screen starts so it is not left showing on return.
		Intent intent = new Intent(
				this.activity.context, PersonalInfoNameActivity.class);
		this.activity.launch(intent);
	}

	@Override
	public void onShake() {
		this.activity.nameRequiredDialog.dismiss();
	}
}
