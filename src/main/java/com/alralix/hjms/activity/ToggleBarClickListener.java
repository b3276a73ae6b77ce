/*
 * Shows or hides PhotoLookPhotoActivity's header bar and bottom bar together on each tap. It reads
 * only the header's current visibility, so both bars always end in the same state.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 预览所选照片：点图片时隐藏/显示顶部标题栏和底部勾选栏。
 */
class ToggleBarClickListener implements View.OnClickListener {
	final PhotoLookPhotoActivity.PhotoPagerAdapter adapter;

	ToggleBarClickListener(PhotoLookPhotoActivity.PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 图片是用这个页面做 Context 建的
		PhotoLookPhotoActivity activity = (PhotoLookPhotoActivity) v.getContext();
		int visibility = activity.includeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		activity.includeLayout.setVisibility(visibility);
		activity.rootLayout.setVisibility(visibility);
	}
}
