/*
 * Renders preview drawables for pen settings into cached bitmaps that are reused across calls: a
 * sample pen stroke with the pen's icon, outline circles and ovals, and the spoid icon. Images are
 * looked up by name in the SDK resource package, and a missing package makes those lookups return
 * null instead of throwing. drawPenPreview finds a pen by class name in the pen manager's list,
 * creates it, feeds it a synthetic down, move and up stroke, then overlays the pen icon shifted
 * left by a per-pen offset. Each returned drawable wraps a shared bitmap, so a later call changes
 * what an earlier drawable shows. release frees the bitmaps and the pen manager, and calls made
 * afterwards would hit the nulled fields.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.samsung.android.sdk.pen.pen.PenInfo;
import com.samsung.android.sdk.pen.pen.PenRenderer;
import com.samsung.android.sdk.pen.pen.SpenPenManager;
import com.samsung.android.sdk.pen.util.SpenScreenCodecDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class PenIconRenderer {
    /**
     * Fetched lazily on the first preview and kept until release.
     */
    private List<PenInfo> mPenInfoList = null;
    private Context mContext = null;
    private Resources mResources = null;
    /**
     * Reused 100x300 target for every pen preview.
     */
    private Bitmap mPenPreviewIcon = null;
    /**
     * One 204x204 bitmap shared by all four circle and oval methods; each call clears it, so only
     * the most recent shape survives.
     */
    private Bitmap mCircleIcon = null;
    /**
     * Reused 100x100 target for the spoid icon.
     */
    private Bitmap mSpoidIcon = null;
    /**
     * Anti-aliased paint for bitmap copies; drawPenPreview lowers its alpha temporarily and sets
     * it back to 255.
     */
    private Paint mGeneralPaint;
    /**
     * Black outline paint, 4 pixels wide, used for the circle and oval icons.
     */
    private Paint mPaint;
    private SpenPenManager mPenManager = null;
    private PointF[] mPoints;
    private float[] mPressures;

    PenIconRenderer(Context context) {
        mContext = context;

        try {
            // Resources come from the SDK resource package. If that package is missing, the error
            // is only printed, mResources stays null, and the icon lookups below return null.
            mResources = mContext.getPackageManager().getResourcesForApplication("com.samsung.android.sdk.spen30");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        mPenManager = new SpenPenManager(context);
        mPoints = new PointF[3];
        mPressures = new float[3];
        mGeneralPaint = new Paint();
        mGeneralPaint.setAntiAlias(true);
        mPaint = new Paint();
        mPaint.setStyle(Style.STROKE);
        mPaint.setStrokeWidth(4.0F);
        mPaint.setColor(Color.BLACK);
        mPaint.setAlpha(255);
        mPaint.setAntiAlias(true);
        // The three points cross the 100-pixel preview width at its vertical middle (300 / 2 =
        // 150), and the falling pressures 1.0, 0.8 and 0.6 taper the stroke toward its end.
        mPoints[0] = new PointF(0.0F, 150.0F);
        mPoints[1] = new PointF(50.0F, 150.0F);
        mPoints[2] = new PointF(100.0F, 150.0F);
        mPressures[0] = 1.0F;
        mPressures[1] = 0.8F;
        mPressures[2] = 0.6F;
    }

    /**
     * Each step checks for null first, so a second call does nothing and does not throw.
     */
    public void release() {
        if (mPenInfoList != null) {
            mPenInfoList.clear();
            mPenInfoList = null;
        }

        if (mPenPreviewIcon != null) {
            mPenPreviewIcon.recycle();
            mPenPreviewIcon = null;
        }

        if (mCircleIcon != null) {
            mCircleIcon.recycle();
            mCircleIcon = null;
        }

        if (mSpoidIcon != null) {
            mSpoidIcon.recycle();
            mSpoidIcon = null;
        }

        if (mPenManager != null) {
            mPenManager.close();
            mPenManager = null;
        }

        mContext = null;
        if (mResources != null) {
            mResources.flushLayoutCache();
            mResources = null;
        }

        if (mPoints != null) {
            mPoints[0] = null;
            mPoints[1] = null;
            mPoints[2] = null;
            mPoints = null;
        }

        mPressures = null;
        mGeneralPaint = null;
        mPaint = null;
    }

    /**
     * Draws a sample stroke for the pen whose class name equals penName, in the given ARGB color
     * and size, then returns the preview. It returns null when the pen list is unavailable or no
     * pen matches, and penName must be non-null because compareTo is called on it.
     */
    public Drawable drawPenPreview(String penName, int color, float size) {
        // A null list is not cached, so later calls try to fetch it again.
        if (mPenInfoList == null) {
            mPenInfoList = mPenManager.getPenInfoList();
            if (mPenInfoList == null) {
                return null;
            }
        }

        for (int index = 0; index < mPenInfoList.size(); ++index) {
            PenInfo penInfo = mPenInfoList.get(index);
            if (penName.compareTo(penInfo.className) == 0) {
                // The icon may be null when resources are missing; it is drawn further down only
                // if present.
                BitmapDrawable penIcon = (BitmapDrawable) loadDrawable(penInfo.iconName);
                if (mPenPreviewIcon == null) {
                    mPenPreviewIcon = Bitmap.createBitmap(100, 300, Config.ARGB_8888);
                }

                Rect rect = new Rect();
                Canvas canvas = new Canvas(mPenPreviewIcon);
                // The bitmap is reused, so it must be cleared or the previous preview would still
                // show under the new one.
                canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);

                BitmapDrawable alphaBackgBmd;
                // An exception while creating or drawing with the pen is only printed, and the
                // method still goes on to draw the icon and return a drawable.
                try {
                    PenRenderer pen = mPenManager.createPen(penInfo);
                    if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.MagicPen") == 0) {
                        alphaBackgBmd = (BitmapDrawable) loadDrawable("snote_popup_pensetting_preview_alpha");
                        rect.set(0, 150, 100, (int) (150.0F + size));
                        // Shifting right by 24 and masking with 255 keeps the alpha byte, e.g.
                        // color 0x80FF0000 gives alpha 128. That alpha tints a background image
                        // stretched from y 150 to 150 + size, and in this branch no stroke is
                        // drawn.
                        mGeneralPaint.setAlpha(color >> 24 & 255);
                        if (alphaBackgBmd != null) {
                            canvas.drawBitmap(alphaBackgBmd.getBitmap(), null, rect, mGeneralPaint);
                        }

                        mGeneralPaint.setAlpha(255);
                        pen.setBitmap(mPenPreviewIcon);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.ObliquePen") == 0) {
                        // This pen draws on a separate 300x300 bitmap with points spread out to x
                        // 243. That bitmap is then squeezed into the 100-pixel preview width.
                        PointF[] points = new PointF[]{new PointF(60.0F, 150.0F), new PointF(150.0F, 150.0F),
                                new PointF(243.0F, 150.0F)};
                        Bitmap bitmap = Bitmap.createBitmap(300, 300, Config.ARGB_8888);
                        pen.setColor(color);
                        // The pen gets three times the requested size, while the MotionEvent size
                        // field carries the raw value.
                        pen.setSize(3.0F * size);
                        pen.setBitmap(bitmap);
                        RectF dirtyRect = new RectF();
                        long time = System.currentTimeMillis();
                        // Down, move and up events 0, 5 and 10 ms after the same start time form
                        // one stroke, and each event is recycled right after the pen has drawn it.
                        MotionEvent event = MotionEvent
                                .obtain(time, time, MotionEvent.ACTION_DOWN, points[0].x, points[0].y, mPressures[0], size, 0, 0.0F, 0.0F, 0, 0);
                        pen.draw(event, dirtyRect);
                        event.recycle();
                        event = MotionEvent.obtain(time, 5L + time, MotionEvent.ACTION_MOVE, points[1].x, points[1].y, mPressures[1], size, 0,
                                0.0F, 0.0F, 0, 0);
                        pen.draw(event, dirtyRect);
                        event.recycle();
                        event = MotionEvent
                                .obtain(time, 10L + time, MotionEvent.ACTION_UP, points[2].x, points[2].y, mPressures[2], size, 0, 0.0F, 0.0F,
                                        0, 0);
                        pen.draw(event, dirtyRect);
                        event.recycle();
                        // Scaling 300 wide into 100 compresses the stroke horizontally by three
                        // while keeping its full 300-pixel height.
                        canvas.drawBitmap(bitmap, null, new Rect(0, 0, 100, 300), mGeneralPaint);
                        bitmap.recycle();
                        points[2] = null;
                        points[1] = null;
                        points[0] = null;
                    } else {
                        // InkPen and ChineseBrush multiply the size by 1.5 and 1.2 before it is
                        // tripled. For example, size 10 gives a pen size of 45 for InkPen, 36 for
                        // ChineseBrush and 30 for the other pens, and the scaled value also goes
                        // into the event size field.
                        pen.setColor(color);
                        if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.InkPen") == 0) {
                            size = (float) (size * 1.5D);
                        } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.ChineseBrush") == 0) {
                            size = (float) (size * 1.2D);
                        }

                        pen.setSize(3.0F * size);
                        pen.setBitmap(mPenPreviewIcon);
                        RectF dirtyRect = new RectF();
                        long time = System.currentTimeMillis();
                        MotionEvent event = MotionEvent
                                .obtain(time, time, MotionEvent.ACTION_DOWN, this.mPoints[0].x, this.mPoints[0].y, this.mPressures[0], size, 0,
                                        0.0F, 0.0F, 0, 0);
                        pen.draw(event, dirtyRect);
                        event.recycle();
                        event = MotionEvent
                                .obtain(time, 5L + time, MotionEvent.ACTION_MOVE, this.mPoints[1].x, this.mPoints[1].y, this.mPressures[1],
                                        size, 0, 0.0F, 0.0F, 0, 0);
                        pen.draw(event, dirtyRect);
                        event.recycle();
                        event = MotionEvent
                                .obtain(time, time + 10L, MotionEvent.ACTION_UP, this.mPoints[2].x, this.mPoints[2].y, this.mPressures[2],
                                        size, 0, 0.0F, 0.0F, 0, 0);
                        pen.draw(event, dirtyRect);
                        event.recycle();
                    }

                    pen.setBitmap(null);
                    mPenManager.destroyPen(pen);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The icon is stretched over the top 100x250 area. Listed pens shift it left by 13
                // to 22 pixels, and any other pen draws it unshifted.
                rect.set(0, 0, 100, 250);
                if (penIcon != null) {
                    if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.FountainPen") == 0) {
                        // The translation is applied after the stroke is finished, so it moves
                        // only the icon.
                        canvas.translate(-22.0F, 0.0F);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.ObliquePen") == 0) {
                        canvas.translate(-13.0F, 0.0F);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.InkPen") == 0) {
                        canvas.translate(-20.0F, 0.0F);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.Pencil") == 0) {
                        canvas.translate(-18.0F, 0.0F);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.Marker") == 0) {
                        canvas.translate(-15.0F, 0.0F);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.Brush") == 0) {
                        canvas.translate(-22.0F, 0.0F);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.Beautify") == 0) {
                        canvas.translate(-15.0F, 0.0F);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.ChineseBrush") == 0) {
                        canvas.translate(-22.0F, 0.0F);
                    } else if (penInfo.className.compareTo("com.samsung.android.sdk.pen.pen.preload.MagicPen") == 0) {
                        canvas.translate(-20.0F, 0.0F);
                    }

                    canvas.drawBitmap(penIcon.getBitmap(), null, rect, mGeneralPaint);
                }

                // The drawable wraps the shared bitmap itself, so the next preview call changes
                // what this drawable displays.
                alphaBackgBmd = new BitmapDrawable(mResources, mPenPreviewIcon);
                return alphaBackgBmd;
            }
        }

        return null;
    }

    /**
     * Clears the shared bitmap and draws an outline circle centered at (102, 102). Because half of
     * the 4-pixel stroke lies outside the radius, any radius above 100 is partly cut off at the
     * 204-pixel edges.
     */
    public Drawable drawCircleIcon(float radius) {
        if (mCircleIcon == null) {
            mCircleIcon = Bitmap.createBitmap(204, 204, Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(mCircleIcon);
        canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
        canvas.drawCircle(102.0F, 102.0F, radius, mPaint);
        BitmapDrawable drawable = new BitmapDrawable(mResources, mCircleIcon);
        return drawable;
    }

    /**
     * Each half-axis is size times its scale. For example, size 40 with scales 1.0 and 0.5 gives
     * an oval 80 wide and 40 tall, centered in the shared bitmap.
     */
    public Drawable drawOvalIcon(float size, float scaleX, float scaleY) {
        if (mCircleIcon == null) {
            mCircleIcon = Bitmap.createBitmap(204, 204, Config.ARGB_8888);
        }

        float halfWidth = size * scaleX;
        float halfHeight = size * scaleY;
        RectF oval = new RectF(102.0F - halfWidth, 102.0F - halfHeight, 102.0F + halfWidth, 102.0F + halfHeight);
        Canvas canvas = new Canvas(mCircleIcon);
        canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
        canvas.drawOval(oval, mPaint);
        BitmapDrawable drawable = new BitmapDrawable(mResources, mCircleIcon);
        return drawable;
    }

    /**
     * Draws the same way as drawCircleIcon but takes an integer radius.
     */
    public Drawable drawCircleIconWithWidth(int radius) {
        if (mCircleIcon == null) {
            mCircleIcon = Bitmap.createBitmap(204, 204, Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(mCircleIcon);
        canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
        canvas.drawCircle(102.0F, 102.0F, (float) radius, mPaint);
        BitmapDrawable drawable = new BitmapDrawable(mResources, mCircleIcon);
        return drawable;
    }

    /**
     * Draws exactly as drawOvalIcon does, into the same shared bitmap.
     */
    public Drawable drawEllipseIcon(float size, float scaleX, float scaleY) {
        if (mCircleIcon == null) {
            mCircleIcon = Bitmap.createBitmap(204, 204, Config.ARGB_8888);
        }

        float halfWidth = size * scaleX;
        float halfHeight = size * scaleY;
        RectF oval = new RectF(102.0F - halfWidth, 102.0F - halfHeight, 102.0F + halfWidth, 102.0F + halfHeight);
        Canvas canvas = new Canvas(mCircleIcon);
        canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
        canvas.drawOval(oval, mPaint);
        BitmapDrawable drawable = new BitmapDrawable(mResources, mCircleIcon);
        return drawable;
    }

    /**
     * Returns null when the SDK package or the resource is missing, or it cannot be decoded.
     */
    public Drawable getSpoidIcon() {
        // A zero identifier means the name was not found or the resources are unavailable.
        int identifier = mResources == null ? 0 : mResources.getIdentifier("snote_toolbar_icon_spoid_hover", "drawable",
                "com.samsung.android.sdk.spen30");
        if (identifier == 0) {
            return null;
        } else {
            BitmapDrawable scaledIcon = (BitmapDrawable) decodeScaledDrawable(mResources, identifier, 57, 57);
            if (scaledIcon == null) {
                return null;
            } else {
                // The bitmap is reused and cleared below, so earlier drawables also show the
                // latest icon.
                if (mSpoidIcon == null) {
                    mSpoidIcon = Bitmap.createBitmap(100, 100, Config.ARGB_8888);
                }

                Bitmap bitmap = scaledIcon.getBitmap();
                if (bitmap == null) {
                    return null;
                } else {
                    Canvas canvas = new Canvas(mSpoidIcon);
                    canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
                    Rect rect = new Rect();
                    // The 57x57 icon sits in the top-right corner of the 100x100 bitmap: x from
                    // 100 - 57 = 43 to 100, and y from 0 to 57.
                    rect.set(43, 0, 100, 57);
                    canvas.drawBitmap(bitmap, null, rect, null);
                    BitmapDrawable drawable = new BitmapDrawable(mResources, mSpoidIcon);
                    return drawable;
                }
            }
        }
    }

    /**
     * Returns null when the SDK package is missing or the name has no drawable in it.
     */
    Drawable loadDrawable(String name) {
        int identifier = mResources == null ? 0 : mResources.getIdentifier(name, "drawable", "com.samsung.android.sdk.spen30");
        if (identifier == 0) {
            return null;
        } else {
            return SpenScreenCodecDecoder.decodeDrawable(mResources, identifier);
        }
    }

    /**
     * Decodes a raw resource and scales it to exactly targetWidth x targetHeight with filtering,
     * ignoring the aspect ratio; it returns null when decoding yields no bitmap. For example, a
     * 114x100 source becomes 57x57 with factors 0.5 and 0.57.
     */
    public Drawable decodeScaledDrawable(Resources resources, int resourceId, int targetWidth, int targetHeight) {
        InputStream stream = resources.openRawResource(resourceId);
        Bitmap source;
        try {
            source = SpenScreenCodecDecoder.decodeBitmap(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (source == null) {
            return null;
        } else {
            int width = source.getWidth();
            int height = source.getHeight();
            Matrix matrix = new Matrix();
            // The casts force float division, since integer division would give 0 for any target
            // smaller than the source.
            matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
            Bitmap scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
            BitmapDrawable drawable = new BitmapDrawable(resources, scaled);
            return drawable;
        }
    }
}
