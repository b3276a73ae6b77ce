/*
 * StrokeDrawer that holds a SpenView reference; its drawStroke ignores all arguments and leaves
 * the canvas and rectangle unchanged.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.Canvas;
import android.graphics.RectF;

class ViewStrokeDrawer implements StrokeDrawer {
    final SpenView view;

    ViewStrokeDrawer(SpenView view) {
        this.view = view;
    }

    // Draws nothing.
    @Override
    public void drawStroke(Canvas canvas, float x1, float y1, float x2, float y2, float width, RectF rect) {
    }
}
