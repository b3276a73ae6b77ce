/*
 * Draws the image through a shape mask that subclasses supply. onDraw renders the current drawable
 * into an offscreen bitmap the size of the view. It then keeps only the pixels covered by the mask
 * from getBitmap, using DST_IN, and paints the result. The masked result is held by a weak
 * reference and reused across draws until invalidate clears it or the collector reclaims it. In
 * the layout editor, plain ImageView drawing is used instead.
 */
package com.alralix.hjms.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class BaseImageView extends ImageView {

    private static final String TAG = BaseImageView.class.getSimpleName();
    /**
     * DST_IN keeps the destination pixels where the mask is opaque, scaled by the mask's alpha, so
     * the transparent areas of the mask erase the image.
     */
    private static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    protected Context context;
    private WeakReference<Bitmap> cachedBitmapRef;
    private Bitmap bitmap;
    private Paint paint;

    public BaseImageView(Context context) {
        super(context);
        this.init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(final Context context) {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The mask is drawn unscaled at the origin. A mask smaller than the view therefore leaves the
     * uncovered part of the image untouched.
     */
    public abstract Bitmap getBitmap();

    @Override
    public void invalidate() {
        // Dropping the cached reference and recycling the mask makes the next onDraw rebuild both,
        // so a new drawable or size is picked up.
        cachedBitmapRef = null;
        if (null != bitmap) bitmap.recycle();
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(final Canvas canvas) {
        if (!isInEditMode()) {
            final int saveCount = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG
                    | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                    | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            try {
                final Bitmap _cachedBitmap = this.cachedBitmapRef != null ? this.cachedBitmapRef.get() : null;
                Bitmap cachedBitmap = _cachedBitmap;
                if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                    final Drawable current = this.getDrawable();
                    if (current != null) {
                        // The buffer takes the view's current width and height. With a zero size
                        // createBitmap throws, and the catch below logs that and skips this frame.
                        cachedBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
                        final Canvas canvas1 = new Canvas(cachedBitmap);
                        current.setBounds(0, 0, this.getWidth(), this.getHeight());
                        current.draw(canvas1);
                        if (bitmap == null || bitmap.isRecycled()) {
                            bitmap = getBitmap();
                        }
                        paint.reset();
                        paint.setFilterBitmap(false);
                        paint.setXfermode(DST_IN_XFERMODE);
                        canvas1.drawBitmap(bitmap, 0f, 0f, paint);
                        cachedBitmapRef = new WeakReference<Bitmap>(cachedBitmap);
                    }
                }

                if (cachedBitmap != null) {
                    // Clearing the xfermode lets the finished result paint normally over the
                    // canvas instead of masking it.
                    paint.setXfermode(null);
                    canvas.drawBitmap(cachedBitmap, 0f, 0f, paint);
                }
            } catch (Exception e) {
                System.gc();
                Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", this.getId(), e.toString()));
            } finally {
                // Restoring in finally pops the saved layer even when drawing throws.
                canvas.restoreToCount(saveCount);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
