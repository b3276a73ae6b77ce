/*
 * Scroll listener that toggles the pinned filter bar based on the first visible list row.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * 跟进记录：列表里的筛选头（第 2 个 header）滚出屏幕后显示顶部悬停的那一条，滚回来再隐藏。
 */
class FollowRecordScrollListener implements AbsListView.OnScrollListener {
	final FollowRecordActivity activity;

	FollowRecordScrollListener(FollowRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Recomputed on every scroll callback: firstVisibleItem 0 or 1 hides the bar, 2 or more
		// shows it.
		activity.invisView.setVisibility(firstVisibleItem >= 2 ? View.VISIBLE : View.GONE);
	}
}
