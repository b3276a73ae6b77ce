/*
 * When run, ends the pull-to-refresh state of the fragment's list view.
 */
package com.alralix.hjms.fragment;

class StopRefreshRunnable implements Runnable {
	StopRefreshRunnable(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.stopRefresh();
	}

	private final MessageListFragment fragment;
}
