/*
 * Click handler that reloads the AboutOrderCarFragment's data by calling loadData(false, true).
 */
package com.alralix.hjms.fragment;

import android.view.View;

class ReloadClickListener implements android.view.View.OnClickListener {
	ReloadClickListener(AboutOrderCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData(false, true);
	}

	private final AboutOrderCarFragment fragment;
}
