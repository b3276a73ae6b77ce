/*
 * Responds to the confirm dialog for cancelling the favorite at a stored position. Every callback
 * dismisses the fragment's dialog.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;
import com.umeng.analytics.MobclickAgent;

class FavoriteDeleteDialogListener implements ShakeDialogListener {
	FavoriteDeleteDialogListener(MyFavoriteFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onShake() {
		fragment.dialog.dismiss();
	}

	@Override
	public void onDialogShow(ShakeDialog shakeDialog) {
		// Only this callback logs the analytics event and then starts the cancel request for the
		// stored position.
		MobclickAgent.onEvent(fragment.hostActivity, "sclb_qxsc");
		fragment.dialog.dismiss();
		fragment.cancelFavorite(position);
	}

	@Override
	public void onDialogDismiss(ShakeDialog shakeDialog) {
		fragment.dialog.dismiss();
	}

	private final MyFavoriteFragment fragment;
	private final int position;
}
