package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;

/**
 * Pen style given to the strokes built from a recognized shape.
 */
class ShapeConfig {
    private final String penName;
    private final float penSize;
    private final int color;

    ShapeConfig(String penName, float penSize, int color) {
        this.penName = penName;
        this.penSize = penSize;
        this.color = color;
    }

    /**
     * Takes the style of the stroke the shape was drawn with.
     */
    static ShapeConfig from(SpenObjectStroke stroke) {
        return new ShapeConfig(stroke.getPenName(), stroke.getPenSize(), stroke.getColor());
    }

    public String getPenName() {
        return penName;
    }

    public float getPenSize() {
        return penSize;
    }

    public int getColor() {
        return color;
    }
}
