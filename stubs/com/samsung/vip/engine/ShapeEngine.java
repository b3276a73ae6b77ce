// Stands in for the Samsung Pen SDK (device SDK): the VIP shape engine; collects points, this device recognises no shapes.
package com.samsung.vip.engine;

import com.samsung.vip.engine.shape.ShapeResult;

public class ShapeEngine {
    private int pointCount;

    public void init() {
        pointCount = 0;
    }

    public void addPoints(float[] x, float[] y) {
        pointCount += Math.min(x.length, y.length);
    }

    public void recognize() {
    }

    public ShapeResult[] getShapes() {
        return new ShapeResult[0];
    }

    public String getShapeName(int type) {
        return "Unknown";
    }

    public void release() {
        pointCount = 0;
    }
}
