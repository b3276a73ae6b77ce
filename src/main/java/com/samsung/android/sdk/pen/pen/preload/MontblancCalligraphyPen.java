/*
 * Exposes a native pen engine through PenPlugin, keeping only an int handle and the target bitmap
 * on the Java side. native_init creates the handle during field initialization, and each native
 * call passes it first, so pen settings live in native code. draw and redraw proceed only while a
 * bitmap set through setBitmap is present and not recycled. Setters with a status result report
 * false via SpenError, and setAdvancedSetting also drops null, empty or separator-only strings
 * before native code sees them. Getters return native values as they come.
 */
package com.samsung.android.sdk.pen.pen.preload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin;
import com.samsung.android.sdk.pen.util.SpenError;

import java.util.ArrayList;

public class MontblancCalligraphyPen implements PenPlugin {
    /**
     * Target bitmap; null makes draw and redraw return immediately. setBitmap sets it, while
     * onUnload and a recycled bitmap found during drawing reset it to null.
     */
    private Bitmap bitmap = null;
    /**
     * Created by native_init as the object is built, before any method can run; final, so one
     * instance keeps one native object until finalize.
     */
    public final int nativePtr = native_init();

    public void construct() {
        native_construct(this.nativePtr);
    }

    /**
     * Object's finalize runs in the finally block even when native_finalize throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            native_finalize(this.nativePtr);
        } finally {
            super.finalize();
        }
    }

    /**
     * Only the handle is passed on; the context is not used.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void onLoad(Context context) {
        native_onLoad(this.nativePtr);
    }

    /**
     * No plugin info is provided; callers get null.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public String getPluginInfo() {
        return null;
    }

    /**
     * Accepts any key, null included, without examining it.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public boolean verifyKey(String key) {
        return true;
    }

    /**
     * Clearing the bitmap first means draw and redraw skip native code after unload until
     * setBitmap is called again.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void onUnload() {
        this.bitmap = null;
        native_onUnload(this.nativePtr);
    }

    /**
     * native_setProperty's status is ignored, so a rejected bundle is not reported.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setProperty(Bundle bundle) {
        native_setProperty(this.nativePtr, bundle);
    }

    /**
     * The bundle is filled in place by native code; its status is ignored.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void getProperty(Bundle bundle) {
        native_getProperty(this.nativePtr, bundle);
    }

    /**
     * Returns the int handed to every native call in this class.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public int getNativeHandle() {
        return this.nativePtr;
    }

    /**
     * A missing bitmap does nothing; a recycled one is dropped and the call returns, so setBitmap
     * must supply a new one. Otherwise native_draw receives the event, rect and tool type of
     * pointer 0, so the event needs at least one pointer. On false the last native error is
     * reported along with toString, which is Object's class name and hash.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void draw(MotionEvent motionEvent, RectF rectF) {
        if (this.bitmap != null) {
            if (this.bitmap.isRecycled()) {
                this.bitmap = null;
                return;
            }
            // Rewrites pixel (0,0) with its current value. Bitmap.setPixel throws IllegalStateException on
            // an immutable bitmap, so that case stops here before native drawing.
            this.bitmap.setPixel(0, 0, this.bitmap.getPixel(0, 0));
            if (!native_draw(this.nativePtr, motionEvent, rectF, motionEvent.getToolType(0))) {
                SpenError.reportError(SpenError.getLastError(), toString());
            }
        }
    }

    /**
     * Mirrors draw, with the same (0,0) pixel rewrite, but calls native_redraw.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void redraw(MotionEvent motionEvent, RectF rectF) {
        if (this.bitmap != null) {
            if (this.bitmap.isRecycled()) {
                this.bitmap = null;
                return;
            }
            this.bitmap.setPixel(0, 0, this.bitmap.getPixel(0, 0));
            if (!native_redraw(this.nativePtr, motionEvent, rectF, motionEvent.getToolType(0))) {
                SpenError.reportError(SpenError.getLastError(), toString());
            }
        }
    }

    /**
     * Assignment happens before the native call, so the Java side keeps the new bitmap even when
     * native_setBitmap fails, and draw will still use it. A null argument skips native code and
     * simply disables drawing.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null && !native_setBitmap(this.nativePtr, this.bitmap)) {
            SpenError.reportError(SpenError.getLastError(), toString());
        }
    }

    /**
     * Can be null after onUnload or once drawing found the bitmap recycled.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setReferenceBitmap(Bitmap bitmap) {
    }

    /**
     * Whether the size is accepted is decided in native code; false is reported through SpenError.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setSize(float size) {
        if (!native_setSize(this.nativePtr, size)) {
            SpenError.reportError(SpenError.getLastError(), toString());
        }
    }

    /**
     * Read from native code, since no Java copy of the size is kept.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public float getSize() {
        return native_getSize(this.nativePtr);
    }

    /**
     * setSize does not compare against this minimum or the maximum below; range checks, if any,
     * belong to native code.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public float getMinSettingValue() {
        return native_getMinSettingValue(this.nativePtr);
    }

    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public float getMaxSettingValue() {
        return native_getMaxSettingValue(this.nativePtr);
    }

    /**
     * The color int goes through unchanged; false is reported.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setColor(int color) {
        if (!native_setColor(this.nativePtr, color)) {
            SpenError.reportError(SpenError.getLastError(), toString());
        }
    }

    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public int getColor() {
        return native_getColor(this.nativePtr);
    }

    /**
     * A rejected curve flag is reported like size and color.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setCurveEnabled(boolean enabled) {
        if (!native_setCurveEnabled(this.nativePtr, enabled)) {
            SpenError.reportError(SpenError.getLastError(), toString());
        }
    }

    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public boolean isCurveEnabled() {
        return native_isCurveEnabled(this.nativePtr);
    }

    /**
     * Null is tested first so isEmpty cannot throw. String.split drops trailing empty strings, so
     * ";;" yields 0 parts and is skipped, while "a;b" yields 2 and the whole "a;b" is passed on. A
     * skipped string reports no error; only a false result from native code does.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setAdvancedSetting(String setting) {
        if (setting != null && !setting.isEmpty() && setting.split(";").length != 0 && !native_setAdvancedSetting(this.nativePtr, setting)) {
            SpenError.reportError(SpenError.getLastError(), toString());
        }
    }

    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public String getAdvancedSetting() {
        return native_getAdvancedSetting(this.nativePtr);
    }

    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void showAdvancedSetting(Context context, PenPlugin.AdvancedSettingListener listener, ViewGroup viewGroup) {
    }

    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void hideAdvancedSetting() {
    }

    /**
     * Works from its arguments and the handle only; the stored bitmap and current size are not
     * read, so a stroke can be measured before any bitmap is set.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public RectF getStrokeRect(PointF[] points, float[] pressures, int[] times, float size, boolean curvable, String setting) {
        return native_getStrokeRect(this.nativePtr, points, pressures, times, size, curvable, setting);
    }

    /**
     * The meaning of the attribute int is left to native code.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public boolean getPenAttribute(int attribute) {
        return native_getPenAttribute(this.nativePtr, attribute);
    }

    private static native ArrayList<Object> native_command(int handle, int command, ArrayList<Object> args);

    /**
     * Static natives take the handle as a parameter, so each wrapper passes this.nativePtr
     * explicitly.
     */
    private static native boolean native_construct(int handle);

    private static native boolean native_draw(int handle, MotionEvent motionEvent, RectF rectF, int toolType);

    private static native boolean native_end(int handle, MotionEvent motionEvent, RectF rectF, int toolType);

    private static native void native_finalize(int handle);

    private static native String native_getAdvancedSetting(int handle);

    private static native int native_getColor(int handle);

    private static native float native_getMaxSettingValue(int handle);

    private static native float native_getMinSettingValue(int handle);

    private static native boolean native_getPenAttribute(int handle, int attribute);

    private static native boolean native_getProperty(int handle, Bundle bundle);

    private static native float native_getSize(int handle);

    private static native RectF native_getStrokeRect(int handle, PointF[] points, float[] pressures, int[] times, float size, boolean curvable, String setting);

    /**
     * The one native without a handle argument; it returns the handle the rest consume.
     */
    private static native int native_init();

    private static native boolean native_isCurveEnabled(int handle);

    private static native boolean native_move(int handle, MotionEvent motionEvent, RectF rectF, int toolType);

    private static native void native_onLoad(int handle);

    private static native void native_onUnload(int handle);

    private static native boolean native_redraw(int handle, MotionEvent motionEvent, RectF rectF, int toolType);

    private static native boolean native_setAdvancedSetting(int handle, String setting);

    private static native boolean native_setBitmap(int handle, Bitmap bitmap);

    private static native boolean native_setColor(int handle, int color);

    private static native boolean native_setCurveEnabled(int handle, boolean enabled);

    private static native boolean native_setProperty(int handle, Bundle bundle);

    private static native boolean native_setReferenceBitmap(int handle, Bitmap bitmap);

    private static native boolean native_setSize(int handle, float size);

    private static native boolean native_start(int handle, MotionEvent motionEvent, RectF rectF, int toolType);
}
