/*
 * Retry handler that asks the fragment to request the message list again with the arguments false
 * and true.
 */
package com.alralix.hjms.fragment;

import android.view.View;

class NotifyRetryClickListener implements android.view.View.OnClickListener {
	NotifyRetryClickListener(NotifyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestMessageList(false, true);
	}

	private final NotifyListFragment fragment;
}
