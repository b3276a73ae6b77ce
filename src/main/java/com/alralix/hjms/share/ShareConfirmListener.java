/*
 * Handles the callbacks of the confirm ShakeDialog. Each callback dismisses owner.confirmDialog,
 * and only onDialogDismiss then calls owner.shareTo with the channel saved in owner.shareChannel.
 */
package com.alralix.hjms.share;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class ShareConfirmListener implements ShakeDialogListener {
	final ShareInfoDialog owner;

	ShareConfirmListener(ShareInfoDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onShake() {
		owner.confirmDialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog dia) {
		owner.confirmDialog.dismiss();

	}

	@Override
	public void onDialogDismiss(ShakeDialog dia) {
		owner.confirmDialog.dismiss();
		owner.shareTo(owner.shareChannel);
	}

}
