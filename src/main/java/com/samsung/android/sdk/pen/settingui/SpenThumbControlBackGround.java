/*
 * LinearLayout that draws one vertical line through its horizontal center, inset from the top and
 * bottom. The line uses a round-capped, anti-aliased stroke of a set width in a fixed dark gray.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

class SpenThumbControlBackGround extends LinearLayout {

    private Paint linePaint = null;
    private int verticalInset;
    private int strokeWidth;

    public SpenThumbControlBackGround(Context context) {
        super(context);
    }

    /**
     * setStrokeWidth calls this to rebuild the paint, so the width takes effect only when it is
     * set there.
     */
    public void initPaint() {
        this.linePaint = new Paint();
        this.linePaint.setColor(0xFF2B2B2B);
        this.linePaint.setStrokeWidth(strokeWidth);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With an inset of 10 on a view 100 px tall, the line runs from y 13 to y 85.
        int h = this.verticalInset + 3;
        int endY = getHeight() - this.verticalInset - 5;
        int halfwidth = this.getWidth() / 2;
        canvas.drawLine(halfwidth, h, halfwidth, endY, this.linePaint);
    }

    public void setVerticalInset(int verticalInset) {
        this.verticalInset = verticalInset;
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        initPaint();
    }
}
