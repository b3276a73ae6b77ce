// Stands in for the Samsung Pen SDK (device SDK): the interface pen plugins implement.
package com.samsung.android.sdk.pen.plugin.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

public interface PenPlugin {
    interface AdvancedSettingListener {
        void onChanged(String setting);
    }

    void onLoad(Context context);

    String getPluginInfo();

    boolean verifyKey(String key);

    void onUnload();

    void setProperty(Bundle bundle);

    void getProperty(Bundle bundle);

    int getNativeHandle();

    void draw(MotionEvent event, RectF dirtyRect);

    void redraw(MotionEvent event, RectF dirtyRect);

    void setBitmap(Bitmap bitmap);

    Bitmap getBitmap();

    void setReferenceBitmap(Bitmap bitmap);

    void setSize(float size);

    float getSize();

    void setColor(int color);

    int getColor();

    void setCurveEnabled(boolean enable);

    boolean isCurveEnabled();

    void setAdvancedSetting(String setting);

    String getAdvancedSetting();

    boolean getPenAttribute(int attribute);

    float getMinSettingValue();

    float getMaxSettingValue();

    RectF getStrokeRect(PointF[] points, float[] pressures, int[] timestamps, float size, boolean curve, String advanced);

    void showAdvancedSetting(Context context, AdvancedSettingListener listener, ViewGroup parent);

    void hideAdvancedSetting();
}
