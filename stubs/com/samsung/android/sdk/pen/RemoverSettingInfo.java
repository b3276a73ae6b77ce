// Stands in for the Samsung Pen SDK (device SDK): remover (object eraser) setting.
package com.samsung.android.sdk.pen;

public class RemoverSettingInfo extends SettingInfo {
    public RemoverSettingInfo() {
        size = 20;
    }
}
