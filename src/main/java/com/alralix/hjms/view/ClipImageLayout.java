/*
 * Stacks a zoomable image view under the circular border overlay, both filling the layout, and
 * hands both the same horizontal padding. getClippedBitmap delegates cropping to the image view.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.alralix.hjms.R;

public class ClipImageLayout extends RelativeLayout {
	private ClipZoomImageView zoomImageView;
	private ClipImageBorderView borderView;
	private int horizontalPadding = 30;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);
		// The border view is drawn in software, where clipPath with Region.Op.DIFFERENCE works.
		borderView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		this.addView(zoomImageView, lp);
		this.addView(borderView, lp);

		// The 30 is dp converted to pixels, and the children receive the converted value.
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, this
						.getResources().getDisplayMetrics());
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}

	public void setImage(Bitmap bmp) {
		if(bmp != null){
			zoomImageView.setImageBitmap(bmp);
		}else {
			Drawable drawable = this.getResources()
					.getDrawable(R.mipmap.load_bg_big);
			zoomImageView.setImageDrawable(drawable);
		}
	}

	public void setHorizontalPadding(int horizontalPadding) {
		// Only the stored field changes; the children keep the padding they were given in the
		// constructor.
		this.horizontalPadding = horizontalPadding;
	}

	/**
	 * 裁切图片
	 */
	public Bitmap getClippedBitmap() {
		return zoomImageView.clip();
	}
}
