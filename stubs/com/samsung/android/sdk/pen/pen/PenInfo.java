// Stands in for the Samsung Pen SDK (device SDK): an installed pen's class and icon names.
package com.samsung.android.sdk.pen.pen;

public class PenInfo {
    public String className;
    public String iconName;

    public PenInfo(String className, String iconName) {
        this.className = className;
        this.iconName = iconName;
    }
}
