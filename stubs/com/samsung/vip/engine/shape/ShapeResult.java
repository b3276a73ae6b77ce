// Stands in for the Samsung VIP shape engine (device SDK): one recognised shape.
package com.samsung.vip.engine.shape;

import android.graphics.PointF;

public class ShapeResult {
    public int id;
    public int type;
    public PointF[] points;
}
