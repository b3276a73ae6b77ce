// Stands in for the Samsung Pen SDK (device SDK): eraser setting.
package com.samsung.android.sdk.pen;

public class EraserSettingInfo extends SettingInfo {
    public EraserSettingInfo() {
        size = 20;
    }
}
