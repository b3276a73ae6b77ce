// Stand-in for MPAndroidChart's Legend; b/f are the shrunk setter names the code calls.
package com.github.mikephil.charting.components;

public class Legend {
    private LegendPosition position = LegendPosition.BELOW_CHART_CENTER;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    /** Space between entries on a line, in dp. */
    public void b(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    /** Space between lines of entries, in dp. */
    public void f(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
