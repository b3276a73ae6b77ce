/*
 * Global layout listener that stores the root view height as translationBase after the first
 * layout pass.
 */
package com.alralix.hjms.activity;

import android.view.ViewTreeObserver;

/**
 * 楼盘详情：首次布局后记下根布局高度，作为弹框缩小背景时上移的基数；只测一次。
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BuildingDetailNewActivity activity;

	LayoutListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.translationBase = activity.rootView.getHeight();
		// Removing itself at once makes the measurement happen only once; later layouts do not
		// change translationBase.
		activity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
