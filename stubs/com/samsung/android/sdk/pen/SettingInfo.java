// Stands in for the Samsung Pen SDK (device SDK): base of the tool setting records.
package com.samsung.android.sdk.pen;

public class SettingInfo {
    public int size;
}
