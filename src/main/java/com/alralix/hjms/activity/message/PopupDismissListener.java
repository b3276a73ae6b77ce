/*
 * Sets the activity window alpha back to 1, fully opaque, whenever the popup is dismissed.
 */
package com.alralix.hjms.activity.message;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final MessageDetailActivity activity;

	PopupDismissListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
	}

}
