// Stands in for the Samsung Pen SDK (device SDK): a stroke page object (points and their pen data).
package com.samsung.android.sdk.pen.document;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public class SpenObjectStroke extends SpenObjectBase {
    private final ArrayList<PointF> points = new ArrayList<>();
    private final ArrayList<float[]> values = new ArrayList<>();
    private final ArrayList<Integer> times = new ArrayList<>();
    private String penName;
    private float penSize = 1.0f;
    private int color = 0xFF000000;
    private boolean curve = true;

    public SpenObjectStroke() {
        super(TYPE_STROKE);
    }

    public void addPoint(PointF point, float pressure, int timestamp) {
        addPoint(point, pressure, timestamp, 0.0f, 0.0f);
    }

    public void addPoint(PointF point, float pressure, int timestamp, float tilt, float orientation) {
        points.add(new PointF(point.x, point.y));
        values.add(new float[]{pressure, tilt, orientation});
        times.add(timestamp);
        RectF bounds = b();
        if (points.size() == 1) {
            bounds.set(point.x, point.y, point.x, point.y);
        } else {
            bounds.union(point.x, point.y);
        }
        a(bounds, true);
    }

    public PointF[] B() {
        return points.toArray(new PointF[0]);
    }

    public float[] E() {
        return column(0);
    }

    public int[] F() {
        int[] result = new int[times.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = times.get(i);
        }
        return result;
    }

    public float[] G() {
        return column(1);
    }

    public float[] H() {
        return column(2);
    }

    private float[] column(int index) {
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i)[index];
        }
        return result;
    }

    public void h(boolean enable) {
        curve = enable;
    }

    public void setCurveEnabled(boolean enable) {
        curve = enable;
    }

    public boolean isCurveEnabled() {
        return curve;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setPenName(String name) {
        penName = name;
    }

    public String getPenName() {
        return penName;
    }

    public void setPenSize(float size) {
        penSize = size;
    }

    public float getPenSize() {
        return penSize;
    }
}
