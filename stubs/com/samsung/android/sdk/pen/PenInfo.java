// Stands in for the Samsung Pen SDK (device SDK): a pen's description as the text box reports it.
package com.samsung.android.sdk.pen;

public class PenInfo {
    public String name;
}
