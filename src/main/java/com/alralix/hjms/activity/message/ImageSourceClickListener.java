/*
 * Handles clicks in the image-source popup: the camera entry calls takePhoto and the gallery entry
 * calls pickImage, passing the arguments as given.
 */
package com.alralix.hjms.activity.message;

import android.view.View;
import android.widget.PopupWindow;

import com.alralix.hjms.R;

class ImageSourceClickListener implements View.OnClickListener {

	final MessageDetailActivity activity;
	final PopupWindow popupWindow;

	ImageSourceClickListener(MessageDetailActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_camara:
				activity.takePhoto(2);
				break;
			case R.id.tv_choice_from_gallery:
				activity.pickImage(1);
				break;
			default:
				break;
		}
		// Runs for every click, including ids not matched above, so the popup always closes.
		this.popupWindow.dismiss();
	}
}
