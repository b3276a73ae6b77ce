/*
 * Updates PhotoLookPhotoActivity when the pager settles on a new page, so the checkbox listener
 * acts on the photo now shown.
 */
package com.alralix.hjms.activity;

import android.support.v4.view.ViewPager;

/**
 * 预览所选照片：翻页时记下当前页，更新"n/总数"标题，并按这张的勾选状态设置勾选框。
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoLookPhotoActivity activity;

	PhotoPageChangeListener(PhotoLookPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.startIndex = position;
		activity.titleView.setText((position + 1) + "/" + activity.pagerAdapter.getCount());
		Boolean checked = activity.checkedStates.get(position);
		// A photo with no entry shows unchecked. Setting the box fires PhotoLookCheckListener,
		// which ignores it because the stored state matches.
		activity.checkBox.setChecked(checked != null && checked.booleanValue());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
