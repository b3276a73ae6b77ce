/*
 * Builds a cancelable dialog from the two_code layout and encodes the activity's url into a QR
 * bitmap kept on activity.qrBitmap. It fills the caption from the customer's name and phone, and
 * tapping the code closes the dialog.
 */
package com.alralix.hjms.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.util.QrCodeUtil;

/**
 * 进度详情：点二维码图标，弹出这条报备链接的二维码和"客户（电话）报备有效"；点二维码关闭。
 */
class ShowQrCodeClickListener implements View.OnClickListener {
	final ProgressDetailsActivity activity;

	ShowQrCodeClickListener(ProgressDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RelativeLayout root = (RelativeLayout) LayoutInflater.from(activity.context)
				.inflate(R.layout.two_code, null);
		final Dialog dialog = new AlertDialog.Builder(activity.context).create();
		dialog.setCancelable(true);
		// AlertDialog installs its own content when first shown, so the custom layout is set only
		// after show().
		dialog.show();
		dialog.getWindow().setContentView(root);

		// A new bitmap is encoded on every tap.
		activity.qrBitmap = QrCodeUtil.encodeQrCode(activity.url);
		ImageView codeView = (ImageView) root.findViewById(R.id.iv_create_code);
		codeView.setImageBitmap(activity.qrBitmap);
		TextView infoView = (TextView) root.findViewById(R.id.tv_report_info);
		String name = activity.customerName == null ? "" : activity.customerName;
		// Names longer than three characters are cut to three plus "...", so "ABCDE" becomes
		// "ABC...". A null name or phone becomes an empty string.
		if (name.length() > 3) {
			name = name.substring(0, 3) + "...";
		}
		infoView.setText(name + "（" + (activity.customerPhone == null ? "" : activity.customerPhone) + "）报备有效");
		codeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}
}
