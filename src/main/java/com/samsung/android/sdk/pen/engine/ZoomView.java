/*
 * Shows a magnified drawing pad: a title band on top, and below it a content area whose size comes
 * from setLayoutSize. The setters store settings and images and request a redraw. The three touch
 * handlers update one of three things: the live pen path, the pad bitmap through the eraser, or
 * the remover circle. onDraw then stacks all layers in a fixed order. Pen and eraser widths are
 * recomputed from setting size × zoom × magnification whenever any of those change. Pen events
 * reach the listener rescaled to page units, while drawing stays in pad pixels. After close the
 * bitmap is gone, so eraser touches are ignored until setLayoutSize makes a new one.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.sdk.pen.EraserSettingInfo;
import com.samsung.android.sdk.pen.PenSettingInfo;
import com.samsung.android.sdk.pen.RemoverSettingInfo;
import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;

import java.util.ArrayList;

/**
 * The magnified pad of SpenNotePad: the title bar on top and below it the pad content, which
 * shows the page part under the window (drawn by the pad's listener into getBitmap()). Pen
 * touches become strokes that go, event by event, to the OnStrokeListener; the eraser clears the
 * pad bitmap along its path and the remover shows its reach. Touch coordinates are content
 * coordinates: 0,0 is the top-left corner below the title.
 */
class ZoomView extends View {

    interface OnStrokeListener {
        void onStrokeEvent(SpenObjectBase object, MotionEvent event);
    }

    /**
     * Scales the remover outline width, the remover circle radius and the handle bitmap size; pen
     * and eraser widths do not use it.
     */
    private final float density;
    private OnStrokeListener listener;
    private Bitmap bitmap;
    private Bitmap previewBitmap;
    private Bitmap[] bitmaps;
    private ArrayList<Bitmap> bitmapList;
    private final RectF titleRect = new RectF();
    private final RectF contentRect = new RectF();
    private int layoutWidth;
    private int layoutHeight;
    private int handleBitmapWidth;
    private int handleBitmapHeight;
    /**
     * Starts at 1, and magnification also refuses non-positive values, so the pen width always has
     * a usable divisor.
     */
    private float windowHeight = 1.0f;
    private float zoom = 1.0f;
    private PenSettingInfo penSettingInfo;
    private EraserSettingInfo eraserSettingInfo;
    private RemoverSettingInfo removerSettingInfo;
    private SpenObjectStroke stroke;
    private final Path strokePath = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contentPaint = new Paint();
    private final Paint removerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Made lazily by onEraserTouch, so every width update has to check it for null.
     */
    private EraserTool eraser = null;
    private final RectF dirtyRect = new RectF();
    /**
     * A negative removerX means no circle is shown; onDraw tests only removerX.
     */
    private float removerX = -1.0f;
    private float removerY = -1.0f;

    ZoomView(Context context, float density) {
        super(context);
        this.density = density;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setColor(Color.BLACK);
        this.contentPaint.setColor(Color.WHITE);
        this.removerPaint.setStyle(Paint.Style.STROKE);
        this.removerPaint.setStrokeWidth(density);
        this.removerPaint.setColor(0xFF0B8BD6);
    }

    void setListener(OnStrokeListener listener) {
        this.listener = listener;
    }

    /**
     * Size of the pad content; the pad bitmap is made at this size.
     */
    void setLayoutSize(int width, int height) {
        // Non-positive sizes are ignored, keeping the previous bitmap, layout size and measured
        // size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The bitmap is remade only when the size really changes, so a repeated call with the same
        // size keeps what was drawn.
        if (this.bitmap == null || this.bitmap.getWidth() != width || this.bitmap.getHeight() != height) {
            if (this.bitmap != null) {
                this.bitmap.recycle();
            }
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The eraser is rebound so it never keeps drawing into the recycled bitmap.
            if (this.eraser != null) {
                this.eraser.setBitmap(this.bitmap);
            }
        }
        // These feed onMeasure and magnification; requestLayout is needed so the new measured
        // height takes effect.
        this.layoutWidth = width;
        this.layoutHeight = height;
        requestLayout();
    }

    Bitmap getBitmap() {
        return this.bitmap;
    }

    void setViewSize(int width, int height) {
        setLayoutSize(width, height);
    }

    void setTitleRect(RectF rect) {
        this.titleRect.set(rect);
        requestLayout();
        invalidate();
    }

    void setContentRect(RectF rect) {
        this.contentRect.set(rect);
        invalidate();
    }

    // Touches come in content coordinates already, so the screen start changes nothing here.
    void setScreenStart(int x, int y) {
    }

    /**
     * x and y are ignored; only zoom affects stroke widths and the listener's scale.
     */
    void setPanAndZoom(float x, float y, float zoom) {
        this.zoom = zoom;
        updateStrokeWidth();
    }

    /**
     * windowHeight is the height of the window over the page; the pad shows it magnified by
     * content height / windowHeight.
     */
    void setRatio(float windowHeight, float aspectRatio) {
        this.windowHeight = windowHeight;
        updateStrokeWidth();
    }

    private float magnification() {
        // Example: content height 600 under a window 150 high gives 600 / 150 = 4; if either value
        // is not positive the pad counts as unmagnified (1).
        return this.layoutHeight > 0 && this.windowHeight > 0 ? this.layoutHeight / this.windowHeight : 1.0f;
    }

    private void updateStrokeWidth() {
        // Example: pen size 2, zoom 1.5, magnification 4 gives width 12; the 1-pixel floor keeps
        // thin pens visible. Size 2 is used when no pen setting is set.
        float size = this.penSettingInfo != null ? this.penSettingInfo.size : 2;
        this.strokePaint.setStrokeWidth(Math.max(1.0f, size * this.zoom * magnification()));
        if (this.eraser != null) {
            // Eraser width has no floor and uses size 20 when no eraser setting is set; it is
            // applied only once the eraser exists.
            float eraserSize = this.eraserSettingInfo != null ? this.eraserSettingInfo.size : 20;
            this.eraser.setStrokeWidth(eraserSize * this.zoom * magnification());
        }
    }

    void setHandleBitmapSize(int width, int height) {
        this.handleBitmapWidth = width;
        this.handleBitmapHeight = height;
    }

    /**
     * 0 title background, 1 content resize handle, 2 and 3 window handle (SpenNotePad draws those).
     */
    void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
        invalidate();
    }

    /**
     * Page background images, drawn under the page part.
     */
    void setBitmapList(ArrayList<Bitmap> bitmaps) {
        this.bitmapList = bitmaps;
        invalidate();
    }

    void setPreviewBitmap(Bitmap bitmap) {
        this.previewBitmap = bitmap;
        invalidate();
    }

    void setPenSettingInfo(PenSettingInfo info) {
        this.penSettingInfo = info;
        // A null setting keeps the last colour but drops the width back to the default size.
        if (info != null) {
            this.strokePaint.setColor(info.color);
        }
        updateStrokeWidth();
    }

    void setEraserSettingInfo(EraserSettingInfo info) {
        this.eraserSettingInfo = info;
        updateStrokeWidth();
    }

    void setRemoverSettingInfo(RemoverSettingInfo info) {
        this.removerSettingInfo = info;
    }

    void onBitmapUpdated() {
        invalidate();
    }

    /**
     * Both arguments are ignored; the whole view is redrawn.
     */
    void refresh(boolean full, RectF rect) {
        invalidate();
    }

    /**
     * A pen touch: DOWN starts a stroke with the pen setting, and every event goes to the
     * listener with that stroke. The stroke is drawn here until UP or CANCEL ends it.
     */
    void onStrokeTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // DOWN always starts a new stroke, so an unfinished one is dropped without reaching UP.
        if (action == MotionEvent.ACTION_DOWN) {
            this.stroke = new SpenObjectStroke();
            if (this.penSettingInfo != null) {
                this.stroke.setPenName(this.penSettingInfo.name);
                this.stroke.setPenSize(this.penSettingInfo.size);
                this.stroke.setColor(this.penSettingInfo.color);
            }
            this.strokePath.reset();
            this.strokePath.moveTo(event.getX(), event.getY());
        } else if (this.stroke != null) {
            // Batched historical samples come first so fast moves follow the real path instead of
            // cutting corners.
            for (int i = 0; i < event.getHistorySize(); i++) {
                this.strokePath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
            }
            this.strokePath.lineTo(event.getX(), event.getY());
        }
        if (this.stroke == null) {
            return;
        }
        if (this.listener != null) {
            // The listener takes the touch in page units from the window's corner: pad pixels
            // shrunk by the magnification and the page zoom.
            MotionEvent scaled = MotionEvent.obtain(event);
            // Example: magnification 4 and zoom 2 give scale 0.125, so pad point (80, 40) reaches
            // the listener as (10, 5).
            float scale = 1.0f / (magnification() * this.zoom);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            scaled.transform(matrix);
            this.listener.onStrokeEvent(this.stroke, scaled);
            scaled.recycle();
        }
        // The stroke is cleared only after the listener has the UP or CANCEL event, so that last
        // event still arrives with the stroke.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.stroke = null;
            this.strokePath.reset();
        }
        invalidate();
    }

    void onEraserTouch(MotionEvent event) {
        // Before the first setLayoutSize or after close there is nothing to erase, and the eraser
        // is not created.
        if (this.bitmap == null) {
            return;
        }
        // Made on first use, bound to the pad bitmap.
        if (this.eraser == null) {
            this.eraser = new EraserTool();
            this.eraser.setBitmap(this.bitmap);
            // Needed because widths set earlier skipped the eraser while it was null.
            updateStrokeWidth();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.eraser.startStroke(event, this.dirtyRect);
                break;
            case MotionEvent.ACTION_MOVE:
                this.eraser.continueStroke(event, this.dirtyRect);
                break;
            // Every action other than DOWN and MOVE ends the erase stroke, including UP, CANCEL
            // and pointer-down or pointer-up events.
            default:
                this.eraser.endStroke(event, this.dirtyRect);
                break;
        }
        invalidate();
    }

    void onRemoverTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // The circle follows the finger and is hidden at the end of the gesture by the negative
        // position.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.removerX = -1.0f;
            this.removerY = -1.0f;
        } else {
            this.removerX = event.getX();
            this.removerY = event.getY();
        }
        invalidate();
    }

    void close() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        if (this.eraser != null) {
            this.eraser.release();
            this.eraser = null;
        }
        // Strokes are no longer reported after close, and the image references are dropped.
        this.listener = null;
        this.bitmaps = null;
        this.bitmapList = null;
        this.previewBitmap = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: height is content height plus title height, for example
        // 600 + 48 = 648.
        setMeasuredDimension(this.layoutWidth, this.layoutHeight + (int) this.titleRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order, later layers covering earlier ones: title, white content, page
        // backgrounds, preview, pad bitmap, live stroke, remover circle, resize handle.
        float top = this.titleRect.height();
        if (this.bitmaps != null && this.bitmaps[0] != null) {
            canvas.drawBitmap(this.bitmaps[0], null, this.titleRect, null);
        }
        // Backgrounds and preview are stretched to fill the content area, while the pad bitmap
        // below is drawn unscaled at its own size.
        RectF content = new RectF(0.0f, top, this.layoutWidth, top + this.layoutHeight);
        canvas.drawRect(content, this.contentPaint);
        if (this.bitmapList != null) {
            for (Bitmap background : this.bitmapList) {
                if (background != null && !background.isRecycled()) {
                    canvas.drawBitmap(background, null, content, null);
                }
            }
        }
        if (this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
            canvas.drawBitmap(this.previewBitmap, null, content, null);
        }
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, top, null);
        }
        canvas.save();
        // Shifts the canvas by the title height, so the path and the remover position, both in
        // content coordinates, land below the title.
        canvas.translate(0.0f, top);
        canvas.drawPath(this.strokePath, this.strokePaint);
        if (this.removerX >= 0.0f) {
            float size = this.removerSettingInfo != null ? this.removerSettingInfo.size : 20;
            // Radius is half the setting size in density pixels: size 20 at density 2 gives radius
            // 20.
            canvas.drawCircle(this.removerX, this.removerY, size * this.density / 2, this.removerPaint);
        }
        canvas.restore();
        // The content resize handle sits at the bottom-left corner of the auto-pan zone.
        if (this.bitmaps != null && this.bitmaps[1] != null) {
            // Handle sizes are multiplied by density; contentRect is used in view coordinates
            // because the canvas has been restored.
            float w = this.handleBitmapWidth * this.density;
            float h = this.handleBitmapHeight * this.density;
            // The handle is centred horizontally on the area's left edge, and its bottom sits on
            // the area's bottom edge.
            RectF handle = new RectF(this.contentRect.left - w / 2, this.contentRect.bottom - h, this.contentRect.left + w / 2, this.contentRect.bottom);
            canvas.drawBitmap(this.bitmaps[1], null, handle, null);
        }
    }
}
