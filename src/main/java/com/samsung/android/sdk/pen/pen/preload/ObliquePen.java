/*
 * Connects a native pen engine to the PenPlugin interface, holding on the Java side only an int
 * handle and the bitmap being drawn on. native_init supplies the handle while the object is built,
 * and each native call gets it as the first argument, so pen settings are stored natively. draw
 * and redraw run only while a non-recycled bitmap from setBitmap is held. Setters that return a
 * status report false via SpenError; setAdvancedSetting first discards null, empty or
 * separator-only strings. Getters return native values unchanged.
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

public class ObliquePen implements PenPlugin {
    /**
     * Current drawing target; with null, draw and redraw return at once. setBitmap sets it;
     * onUnload and a recycled bitmap found while drawing clear it.
     */
    private Bitmap bitmap = null;
    /**
     * Produced by native_init during field initialization, before any method runs; final, so the
     * object uses one native object until finalize.
     */
    public final int nativePtr = native_init();

    public void construct() {
        native_construct(this.nativePtr);
    }

    /**
     * Only the handle is forwarded; the context is not used.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void onLoad(Context context) {
        native_onLoad(this.nativePtr);
    }

    /**
     * Returns null; no plugin info is given.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public String getPluginInfo() {
        return null;
    }

    /**
     * Returns true for any key, null included, without reading it.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public boolean verifyKey(String key) {
        return true;
    }

    /**
     * Dropping the bitmap first keeps draw and redraw out of native code after unload until
     * setBitmap runs again.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void onUnload() {
        this.bitmap = null;
        native_onUnload(this.nativePtr);
    }

    /**
     * The native status is ignored, so a rejected bundle goes unreported.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setProperty(Bundle bundle) {
        native_setProperty(this.nativePtr, bundle);
    }

    /**
     * Native code fills the caller's bundle; its status is ignored.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void getProperty(Bundle bundle) {
        native_getProperty(this.nativePtr, bundle);
    }

    /**
     * The int passed to each native call in this class.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public int getNativeHandle() {
        return this.nativePtr;
    }

    /**
     * No bitmap means no work; a recycled one is dropped and the call returns, so setBitmap must
     * provide another. Otherwise native_draw gets the event, rect and tool type of pointer 0,
     * which requires at least one pointer in the event. False is reported with the last native
     * error and toString, which is Object's class name and hash.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void draw(MotionEvent motionEvent, RectF rectF) {
        if (this.bitmap != null) {
            if (this.bitmap.isRecycled()) {
                this.bitmap = null;
                return;
            }
            // Rewrites pixel (0,0) with its current value. Bitmap.setPixel throws IllegalStateException
            // for an immutable bitmap, stopping before native drawing.
            this.bitmap.setPixel(0, 0, this.bitmap.getPixel(0, 0));
            if (!native_draw(this.nativePtr, motionEvent, rectF, motionEvent.getToolType(0))) {
                SpenError.reportError(SpenError.getLastError(), toString());
            }
        }
    }

    /**
     * Identical guards and pixel rewrite to draw, but forwards to native_redraw.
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
     * Assignment precedes the native call, so a failing native_setBitmap still leaves the new
     * bitmap in the field for draw to use. Null skips native code and only stops Java-side
     * drawing.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null && !native_setBitmap(this.nativePtr, this.bitmap)) {
            SpenError.reportError(SpenError.getLastError(), toString());
        }
    }

    /**
     * Null after onUnload or once drawing found the bitmap recycled.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setReferenceBitmap(Bitmap bitmap) {
    }

    /**
     * Native code decides on the size; a refusal is sent to SpenError.reportError.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public void setSize(float size) {
        if (!native_setSize(this.nativePtr, size)) {
            SpenError.reportError(SpenError.getLastError(), toString());
        }
    }

    /**
     * The size is not cached in Java, so this returns the native value.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public float getSize() {
        return native_getSize(this.nativePtr);
    }

    /**
     * setSize is not checked against this minimum or the maximum below; any limit is applied
     * natively.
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
     * The color int is forwarded unchanged; false is reported.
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
     * A refused curve flag is reported like size and color.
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
     * The null test comes first so isEmpty cannot throw. String.split removes trailing empty
     * strings, so ";;" gives 0 parts and is skipped, while "a;b" gives 2 and all of "a;b" is sent.
     * Skipped strings report nothing; only a false native result is reported.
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
     * Uses only its arguments and the handle; the stored bitmap and current size are not read, so
     * no bitmap is required.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public RectF getStrokeRect(PointF[] points, float[] pressures, int[] times, float size, boolean curvable, String setting) {
        return native_getStrokeRect(this.nativePtr, points, pressures, times, size, curvable, setting);
    }

    /**
     * The attribute int is interpreted only by native code.
     */
    @Override // com.samsung.android.sdk.pen.plugin.interfaces.PenPlugin
    public boolean getPenAttribute(int attribute) {
        return native_getPenAttribute(this.nativePtr, attribute);
    }

    /**
     * native_finalize is wrapped in try so Object's finalize still runs from finally if it throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            native_finalize(this.nativePtr);
        } finally {
            super.finalize();
        }
    }

    private static native ArrayList<Object> native_command(int handle, int command, ArrayList<Object> args);

    /**
     * All natives are static with an explicit handle parameter, which is why each wrapper passes
     * this.nativePtr.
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
     * Needs no handle and returns the one the other natives take.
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
