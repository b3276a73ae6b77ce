/*
 * Draws a horizontal line from origin to origin plus length with evenly spaced vertical ticks, and
 * maps a SliderThumb's x to the nearest tick. numMarks counts the ticks including both ends, so
 * the line is split into numMarks minus one segments; setSegmentCount re-splits the same span.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

class ScaleRuler {

    private final float startX;
    private final float endX;
    private final float centerY;
    private int segmentCount;
    private float segmentLength;
    private final float tickLength;
    private final float tickTop;
    private final float tickBottom;
    private final Paint linePaint;

    ScaleRuler(Context context, float origin, float centerY, float length, int numMarks, float tickLengthDp, float lineWidth, int lineColor) {
        startX = origin;
        endX = origin + length;
        this.centerY = centerY;
        segmentCount = numMarks - 1;
        segmentLength = length / segmentCount;
        // The tick length is given in dp and converted to pixels here; the stroke width is used as
        // given.
        tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickLengthDp, context.getResources().getDisplayMetrics());
        tickTop = this.centerY - tickLength / 2.0F;
        tickBottom = this.centerY + tickLength / 2.0F;
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
    }

    void draw(Canvas canvas) {
        canvas.drawLine(startX, centerY, endX, centerY, linePaint);
        drawTicks(canvas);
    }

    float getStartX() {
        return startX;
    }

    float getEndX() {
        return endX;
    }

    float snapToPosition(SliderThumb thumb) {
        int index = getIndex(thumb);
        return startX + index * segmentLength;
    }

    int getIndex(SliderThumb thumb) {
        // Adding half a segment before truncating rounds to the nearest tick. Example: with startX
        // 0 and segments of 100, a thumb at 149 gives (149 + 50) / 100 = 1, and one at 151 gives
        // 2.
        float relativeX = thumb.getX() - startX + segmentLength / 2.0F;
        return (int) (relativeX / segmentLength);
    }

    void setSegmentCount(int numMarks) {
        float length = endX - startX;
        segmentCount = numMarks - 1;
        segmentLength = length / segmentCount;
    }

    private void drawTicks(Canvas canvas) {
        for (int i = 0; i < segmentCount; ++i) {
            // 计算当前刻度线的位置
            float xPos = startX + i * segmentLength;
            canvas.drawLine(xPos, tickTop, xPos, tickBottom, linePaint);
        }

        // 绘制最后一条刻度线（因为循环不会包含结束位置）
        canvas.drawLine(endX, tickTop, endX, tickBottom, linePaint);
    }
}
