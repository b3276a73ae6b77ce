/*
 * Draws a bitmap clipped to a circle: a BitmapShader on an anti-aliased paint fills a circle
 * centred in the bounds. Each bounds change recomputes the shader matrix, which scales the bitmap
 * to cover the bounds and centres it. It also recomputes the radius as half the shorter side minus
 * borderWidth. Alpha and colour filter go straight to the paint.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {
	public static final String TAG="CircleDrawable";
	protected final BitmapShader shader;
	protected final int borderWidth;
	protected final Paint paint;
	protected Bitmap bitmap;
	protected float radius;

	public CircleBitmapDrawable(Bitmap bitmap) {
		this(bitmap, 0);
	}

	public CircleBitmapDrawable(Bitmap bitmap, int borderWidth) {
		// borderWidth only shrinks the radius; no border is drawn.
		this.borderWidth = borderWidth;
		this.bitmap=bitmap;
		// CLAMP repeats edge pixels beyond the bitmap, but the cover scaling keeps the circle
		// inside the image.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
	
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
	
		updateShaderMatrix();
		updateRadius();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect=getBounds();
		// The centre is the centre of the bounds, so it follows bounds.left and bounds.top.
		canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), radius, paint);
	}

	@Override
	public int getOpacity() {
		// TRANSLUCENT because pixels outside the circle stay transparent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	public void updateShaderMatrix() {
		Rect bounds=getBounds();
		if (bounds!=null)
		{
			Matrix matrix = new Matrix();
			float widthScale = bounds.width() / (float) bitmap.getWidth();
			float heightScale = bounds.height() / (float) bitmap.getHeight();
			// The larger factor makes the bitmap cover both sides. A 100x50 bitmap in 200x200
			// bounds gives 2 and 4, so it is scaled by 4 to 400x200 and cropped around its centre.
			float scale = widthScale > heightScale ? widthScale : heightScale;
		
			matrix.postScale(scale, scale);
			// Centres the scaled bitmap. In the 100x50 example, the x offset is (200 - 400) / 2 =
			// -100, so 100 pixels are cut from each side.
			matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
					bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
			shader.setLocalMatrix(matrix);
		}
	}

	public void updateRadius() {
		Rect bounds=getBounds();
		// Example: 200x100 bounds with borderWidth 4 give a radius of 50 - 4 = 46.
		if (bounds.width() < bounds.height()) {
			radius = bounds.width() / 2f - borderWidth;
		} else {
			radius = bounds.height() / 2f - borderWidth;
		}
	}
}
