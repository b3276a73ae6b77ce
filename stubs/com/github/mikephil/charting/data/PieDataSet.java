// Stand-in for MPAndroidChart's PieDataSet; a/b are the shrunk setter names the code calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> yVals;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;
    private float selectionShift = 18f;
    private boolean drawValues = true;

    public PieDataSet(ArrayList<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    /** Space between slices, in degrees. */
    public void a(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    /** Slice colours, used in turn. */
    public void a(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    /** Room kept around the pie for a lifted slice, in pixels. */
    public void b(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    /** Whether the slice values are drawn. */
    public void b(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
