// Stands in for the Samsung Pen SDK (device SDK): the VIP shape collector, turning shape results into point lists.
package com.samsung.vip.engine;

import android.graphics.PointF;

import com.samsung.vip.engine.shape.ShapeResult;

import java.util.ArrayList;

public class ShapeCollector {
    private final ArrayList<ShapeResult> results = new ArrayList<>();

    public void add(ShapeResult result) {
        results.add(result);
    }

    public void fillShapes(ArrayList<PointF[]> shapes) {
        for (ShapeResult result : results) {
            if (result.points != null) {
                shapes.add(result.points);
            }
        }
    }
}
