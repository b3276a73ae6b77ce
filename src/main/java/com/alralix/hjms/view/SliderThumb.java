/*
 * Draws a slider thumb at a movable x and fixed y, either as a normal or pressed bitmap centred on
 * that point or as a filled anti-aliased circle in a normal or pressed colour. The constructor
 * picks bitmap mode only when size, normalColor and pressedColor are all -1; otherwise each value
 * left at -1 falls back to its default. press and release switch which image or paint draw uses,
 * and isTouched lets the owning view hit-test a touch.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * The thumb on the slider
 * 
 */
class SliderThumb {
	private final Bitmap normalBitmap;
	private final Bitmap pressedBitmap;
	/**
	 * Half sizes centre each bitmap on (currentX, centerY) in draw.
	 */
	private final float halfNormalWidth;
	private final float halfNormalHeight;
	private final float halfPressedWidth;
	private final float halfPressedHeight;
	private final float centerY;
	private float currentX;
	private boolean pressed = false;
	private final float touchRadius; // Touch
										// threshold
	private Paint normalPaint;
	private Paint pressedPaint;
	private float radius;
	private int normalColor;
	private int pressedColor;
	private boolean useBitmap;

	/** Default color of thumb */
	private static final int DEFAULT_COLOR = 0xFF33B5E5;
	/** Default color of pressed thumb */
	private static final int DEFAULT_LINE_COLOR = 0xFF33B5E5;
	/** Default radius of thumb in dp */
	private static final float DEFAULT_SIZE = 14;
	/** Minimum touch threshold in dp */
	private static final float DEFAULT_BIG_SIZE = 24;

	SliderThumb(Context context, float y, int normalColor, int pressedColor, float size, int normalImageId,
			int pressedImageId) {

		final Resources res = context.getResources();
		// Both bitmaps are decoded in either mode because the half sizes and starting x are read
		// from them, so both ids must decode to a bitmap.
		normalBitmap = BitmapFactory.decodeResource(res, normalImageId);
		pressedBitmap = BitmapFactory.decodeResource(res, pressedImageId);
		if (size == -1 && normalColor == -1 && pressedColor == -1) {
			useBitmap = true;
		} else {
			useBitmap = false;
			// use paint
			if (size == -1) {
				radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE, res.getDisplayMetrics());
			} else {
				radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, res.getDisplayMetrics());
			}

			if (normalColor == -1) {
				this.normalColor = DEFAULT_COLOR;
			} else {
				this.normalColor = normalColor;
			}
			if (pressedColor == -1) {
				this.pressedColor = DEFAULT_LINE_COLOR;
			} else {
				this.pressedColor = pressedColor;
			}
			normalPaint = new Paint();
			normalPaint.setColor(this.normalColor);
			normalPaint.setAntiAlias(true);
			pressedPaint = new Paint();
			pressedPaint.setColor(this.pressedColor);
			pressedPaint.setAntiAlias(true);

		}

		halfNormalWidth = normalBitmap.getWidth() / 2f;
		halfNormalHeight = normalBitmap.getHeight() / 2f;
		halfPressedWidth = pressedBitmap.getWidth() / 2f;
		halfPressedHeight = pressedBitmap.getHeight() / 2f;
		// The hit area is at least 24 dp: size -1 gives 24 dp and size 30 gives 30 dp, with the
		// larger value truncated to an int first.
		touchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) Math.max(DEFAULT_BIG_SIZE, size), res.getDisplayMetrics());
		// Starts with the normal bitmap's left edge at x 0.
		currentX = halfNormalWidth;
		centerY = y;
	}

	float getHalfWidth() {
		return halfNormalWidth;
	}

	float getHalfHeight() {
		return halfNormalHeight;
	}

	void setX(float x) {
		currentX = x;
	}

	float getX() {
		return currentX;
	}

	boolean isPressed() {
		return pressed;
	}

	void press() {
		this.pressed = true;
	}

	void release() {
		this.pressed = false;
	}

	boolean isTouched(float x, float y) {
		// Hit-tests a square with half-side touchRadius around the centre rather than a circle.
		return ((Math.abs(x - currentX) <= touchRadius) && (Math.abs(y - centerY) <= touchRadius));
	}

	void draw(Canvas canvas) {
		if (useBitmap) {
			Bitmap bitmap;
			if (pressed) {
				bitmap = pressedBitmap;
			} else {
				bitmap = normalBitmap;
			}
			float topLeft = 0f;
			if (pressed) {
				topLeft = centerY - halfPressedHeight;
				canvas.drawBitmap(bitmap, currentX - halfPressedWidth, topLeft, null);
			} else {

				topLeft = centerY - halfNormalHeight;
				canvas.drawBitmap(bitmap, currentX - halfNormalWidth, topLeft, null);
			}
		} else {
			if (pressed) {
				canvas.drawCircle(currentX, centerY, radius, pressedPaint);
			} else {
				canvas.drawCircle(currentX, centerY, radius, normalPaint);
			}
		}
	}
}
