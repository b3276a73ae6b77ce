/*
 * Drives the loading UI of the full-size image screen from bitmap loader events. Each callback
 * casts the view to ImageView and forwards to a matching apply method. Progress events update a
 * percentage label and progress bar. Completion shows the bitmap rotated by the activity's
 * rotation, and both completion and failure hide the progress views.
 */
package com.alralix.hjms.activity.message;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

class OriginalImageLoadCallback extends BitmapLoadCallBack<View> {

	final ShowOrignialImgActivity activity;

	OriginalImageLoadCallback(ShowOrignialImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadCompleted(View view, String url, Bitmap bitmap,
								BitmapDisplayConfig configm, BitmapLoadFrom from) {

		applyLoadedBitmap((ImageView) view, url, bitmap, configm, from);
	}

	@Override
	public void onLoadFailed(View view, String url, Drawable drawable) {

		applyFailedDrawable((ImageView) view, url, drawable);
	}


	@Override
	public void onLoadStarted(View view, String url, BitmapDisplayConfig config) {

		applyLoadStarted((ImageView) view, url, config);
	}

	@Override
	public void onLoading(View container, String uri, BitmapDisplayConfig config,
						  long total, long current) {

		applyLoadProgress((ImageView) container, uri, config, total, current);
	}


	/**
	 * Copies the whole bitmap through a rotation matrix with filtering off; with rotation 90, a
	 * 400x300 image becomes 300x400.
	 */
	public void applyLoadedBitmap(ImageView imageView, String url, Bitmap bitmap,
								  BitmapDisplayConfig displayConfig, BitmapLoadFrom from) {
		Matrix matrix = new Matrix();
		matrix.setRotate(activity.rotation);
		Bitmap nbmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, false);

		imageView.setImageBitmap(nbmp2);
		activity.progressBar.setVisibility(View.GONE);
		activity.percentText.setVisibility(View.GONE);
	}

	public void applyFailedDrawable(ImageView imageView, String url, Drawable drawable) {

		imageView.setImageDrawable(drawable);
		activity.progressBar.setVisibility(View.GONE);
		activity.percentText.setVisibility(View.GONE);

	}

	public void applyLoadStarted(ImageView imageView, String url, BitmapDisplayConfig config) {

		// Calls the base implementation first, then shows the progress bar reset to zero.
		super.onLoadStarted(imageView, url, config);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(0);
	}

	public void applyLoadProgress(ImageView imageView, String url, BitmapDisplayConfig config,
								  long total, long current) {

		super.onLoading(imageView, url, config, total, current);
		// Unknown or zero totals are skipped, which also avoids dividing by zero below.
		if (total <= 0) {
			return;
		}
		// For example, 512 of 2048 bytes gives 25.0, which the "0.00" format shows as "25.00%" and
		// the bar receives as progress 25.
		double percent = (double) current / (double) total * 100.0;
		// The percentage label first appears on the first progress event, not at load start.
		if (activity.percentText.getVisibility() != View.VISIBLE) {
			activity.percentText.setVisibility(View.VISIBLE);
			activity.percentText.setText("0%");
		}
		activity.percentText.setText(activity.percentFormat.format(percent) + "%");
		activity.progressBar.setProgress((int) percent);

	}





}
