/*
 * Interface for drawing a stroke onto a canvas, given a position, size, scale and rectangle.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface StrokeDrawer {
    void drawStroke(Canvas canvas, float x, float y, float width, float height, float scale, RectF rect);
}
