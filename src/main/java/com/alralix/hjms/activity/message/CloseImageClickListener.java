/*
 * Closes the full-size image screen when its image is tapped, by finishing the owning activity.
 */
package com.alralix.hjms.activity.message;

import android.view.View;

class CloseImageClickListener implements View.OnClickListener {

	final ShowOrignialImgActivity activity;

	CloseImageClickListener(ShowOrignialImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.finish();
	}
}
