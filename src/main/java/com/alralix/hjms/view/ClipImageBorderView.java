/*
 * Draws the overlay for cropping: a translucent dark fill over everything except a centred circle,
 * plus a white stroke around that circle. The circle's diameter is the view width less twice the
 * horizontal padding set by the owner.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {

    private int borderColor = Color.parseColor("#363636");

    private int borderTop;

    private int circleRadius;
    /**
     * 边框宽度
     */
    private int borderStrokeWidth = 2;

    private int borderWidth;

    private int horizontalPadding;

    private Paint borderPaint;

    public ClipImageBorderView(Context context) {

        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The 2 is taken as dp and converted to pixels once, here.
        borderStrokeWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, borderStrokeWidth, getResources()
                        .getDisplayMetrics());

        borderPaint = new Paint();

        borderPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        borderWidth = getWidth() - horizontalPadding * 2;
        circleRadius = (getWidth() - horizontalPadding * 2) / 2;
        // For example, width 1080, height 1920 and padding 90 give a diameter of 900, a radius of
        // 450 and a borderTop of 510.
        borderTop = (getHeight() - borderWidth) / 2;

        // 边框
        borderPaint.setColor(Color.parseColor("#ffffffff"));
        borderPaint.setStrokeWidth(borderStrokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // 扣圆形
        path.addCircle(getWidth() / 2, getHeight() / 2, circleRadius,
                Path.Direction.CCW);
        // DIFFERENCE clips out the circle, so drawColor darkens only the area around it. The
        // stroke is clipped as well, so only its outer half shows.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(0xaa363636);
        canvas.drawPath(path, borderPaint);

    }

    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }

}
