/*
 * Keeps LookPhotoActivity's title and selection check box in step with the photo pager. On each
 * page change it records the page, shows a one-based counter and sets the check box from
 * selectionMap.
 */
package com.alralix.hjms.activity;

import android.support.v4.view.ViewPager;

import com.alralix.hjms.util.LogUtil;

class LookPhotoPageListener implements ViewPager.OnPageChangeListener {

	final LookPhotoActivity activity;

	LookPhotoPageListener(LookPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		// Position is zero-based, so the third of five pages shows 3/5.
		activity.titleView.setText((position + 1) + "/" + activity.pageCount);
		for (int i = 0; i < activity.photoPaths.size(); i++) {
			LogUtil.error("result", activity.photoPaths.get(i));
		}
		// 根据选择状态设置选择按钮
		LogUtil.error(activity.currentPage + "", activity.selectionMap
				.get(position) + "");
		if (activity.selectionMap.get(activity.currentPage)) {
			activity.selectCheckBox.setChecked(true);
		} else {
			activity.selectCheckBox.setChecked(false);
		}
		// The new listener reads currentPage when it fires, so later taps update the entry for the
		// page now shown.
		activity.selectCheckBox
				.setOnCheckedChangeListener(new PhotoCheckedListener(this));

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
