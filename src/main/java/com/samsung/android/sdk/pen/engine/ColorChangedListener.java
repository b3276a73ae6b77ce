/*
 * Callback that receives a color as hue, saturation and brightness values.
 */
package com.samsung.android.sdk.pen.engine;

public interface ColorChangedListener {
    void onValuesChanged(float hue, float saturation, float brightness);
}
