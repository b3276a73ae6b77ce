/*
 * When the check box changes, records its state in selectionMap under the page now shown. It
 * reaches the activity through the LookPhotoPageListener that created it.
 */
package com.alralix.hjms.activity;

import android.widget.CompoundButton;

class PhotoCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	final LookPhotoPageListener listener;

	PhotoCheckedListener(LookPhotoPageListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			listener.activity.selectionMap.put(listener.activity.currentPage, true);
		} else {
			listener.activity.selectionMap.put(listener.activity.currentPage, false);
		}
	}
}
