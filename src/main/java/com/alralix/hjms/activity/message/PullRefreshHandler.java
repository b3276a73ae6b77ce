/*
 * Pulling the message list down reloads data through the activity's presenter; load-more events do
 * nothing.
 */
package com.alralix.hjms.activity.message;

import com.alralix.hjms.view.XListViewPullDown;

class PullRefreshHandler implements XListViewPullDown.PullDownListener {

	final MessageDetailActivity activity;

	PullRefreshHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.messagePresenter.loadData();
	}

	@Override
	public void onLoadMore() {

	}

}
