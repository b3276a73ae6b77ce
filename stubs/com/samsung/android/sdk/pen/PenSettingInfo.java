// Stands in for the Samsung Pen SDK (device SDK): pen setting (class name of the pen, size, colour).
package com.samsung.android.sdk.pen;

public class PenSettingInfo extends SettingInfo {
    public String name = "com.samsung.android.sdk.pen.pen.preload.InkPen";
    public int color = 0xFF000000;
}
