/*
 * Keeps PhotoLookPhotoActivity's per-photo selection map, its selected count and its done-button
 * label consistent when the checkbox changes.
 */
package com.alralix.hjms.activity;

import android.widget.CompoundButton;

import com.alralix.hjms.util.ToastUtil;

/**
 * 预览所选照片：勾选/取消当前这张（startIndex 跟着翻页走），更新"完成(n/max)"；已选满时不能再勾。
 * 翻页时同步勾选框不算一次改动。
 */
class PhotoLookCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PhotoLookPhotoActivity activity;

	PhotoLookCheckListener(PhotoLookPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Boolean was = activity.checkedStates.get(activity.startIndex);
		// A missing entry or an unchanged state returns early. This is how setChecked calls from
		// paging are ignored.
		if (was == null || was.booleanValue() == isChecked) {
			return;
		}
		if (isChecked && activity.selectedCount >= activity.maxNum) {
			ToastUtil.show("最多选择" + activity.maxNum + "张图片");
			// Unchecking calls this method again with false. The map still holds false, so it
			// returns without changing the count.
			buttonView.setChecked(false);
			return;
		}
		activity.checkedStates.put(activity.startIndex, isChecked);
		activity.selectedCount += isChecked ? 1 : -1;
		activity.rightButton.setText("完成(" + activity.selectedCount + "/" + activity.maxNum + ")");
	}
}
