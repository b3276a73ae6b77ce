/*
 * Mutable holder that bundles a rectangle, a float ratio and an integer index; the constructor
 * stores the given RectF reference as is.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.RectF;

public class BoundsInfo {
    public RectF bounds;
    public float ratio;
    public int index;

    public BoundsInfo(RectF bounds, float ratio, int index) {
        this.bounds = bounds;
        this.ratio = ratio;
        this.index = index;
    }
}
