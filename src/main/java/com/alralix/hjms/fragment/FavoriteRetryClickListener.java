/*
 * Retry handler that requests the favorites list again, using the same arguments as after the last
 * favorite is cancelled.
 */
package com.alralix.hjms.fragment;

import android.view.View;

class FavoriteRetryClickListener implements android.view.View.OnClickListener {
	FavoriteRetryClickListener(MyFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestFavoriteList(false, true);
	}

	private final MyFavoriteFragment fragment;
}
