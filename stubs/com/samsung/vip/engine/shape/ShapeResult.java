// Stands in for the Samsung Pen SDK (device SDK): the VIP shape engine's result, one recognised shape.
package com.samsung.vip.engine.shape;

import android.graphics.PointF;

public class ShapeResult {
    public int id;
    public int type;
    public PointF[] points;
}
