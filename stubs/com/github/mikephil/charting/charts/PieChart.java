// Stand-in for MPAndroidChart's PieChart: a view that draws its PieData as slices in the data
// set's colours (a ring when the hole is on), the centre text, the description and the legend
// below the pie; b(int, int) is the shrunk name of animateXY the code also calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private PieData data;
    /**
     * Empty by default here, while MPAndroidChart's charts draw a default description text until
     * setDescription replaces it.
     */
    private String description = "";
    private String centerText;
    private int centerTextColor = Color.BLACK;
    private boolean drawCenterText = true;
    private boolean drawHoleEnabled = true;
    private boolean holeColorTransparent;
    private boolean drawSliceText = true;
    private boolean usePercentValues;
    private boolean touchEnabled = true;
    private boolean rotationEnabled = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;

    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
        invalidate();
    }

    /** A transparent hole shows what is behind the chart; otherwise the hole is white. */
    public void setHoleColorTransparent(boolean transparent) {
        holeColorTransparent = transparent;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** In percent of the pie's radius: a half-transparent white ring around the hole up to here. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** Kept only: the chart answers no touches. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Kept only: the chart answers no touches. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Grows the slices round the circle over durationX ms and out from the centre over durationY ms. */
    public void animateXY(int durationX, int durationY) {
        if (animatorX != null) {
            animatorX.cancel();
        }
        if (animatorY != null) {
            animatorY.cancel();
        }
        animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationX);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationY);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseX = 0f;
        phaseY = 0f;
        animatorX.start();
        animatorY.start();
    }

    public void b(int durationX, int durationY) {
        animateXY(durationX, durationY);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        bottom -= drawLegend(canvas, set, left, right, bottom);

        if (description != null && description.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(8));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right - dp(4), bottom - dp(4), textPaint);
        }

        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        float radius = (Math.min(right - left, bottom - top) / 2 - set.getSelectionShift()) * phaseY;
        if (radius <= 0) {
            return;
        }
        float hole = drawHoleEnabled ? radius * holeRadius / 100 : 0;

        float total = 0;
        for (Entry entry : entries) {
            total += Math.abs(entry.getVal());
        }

        float angle = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * 360f * phaseX;
            float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0;
            float start = angle + space / 2;
            float arc = sweep - space;
            if (arc > 0) {
                path.reset();
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
                path.arcTo(oval, start, arc);
                if (hole > 0) {
                    oval.set(cx - hole, cy - hole, cx + hole, cy + hole);
                    path.arcTo(oval, start + arc, -arc);
                } else {
                    path.lineTo(cx, cy);
                }
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawPath(path, paint);
            }
            angle += sweep;
        }

        if (drawHoleEnabled) {
            float ring = radius * transparentCircleRadius / 100;
            if (ring > hole) {
                paint.setColor(Color.argb(100, 255, 255, 255));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ring - hole);
                canvas.drawCircle(cx, cy, (ring + hole) / 2, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            if (!holeColorTransparent) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, hole, paint);
            }
        }

        drawSliceTexts(canvas, set, entries, total, cx, cy, radius, hole);

        if (drawCenterText && centerText != null) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float y = cy - lineHeight * lines.length / 2 - textPaint.ascent();
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, List<Entry> entries, float total,
            float cx, float cy, float radius, float hole) {
        boolean values = set.isDrawValuesEnabled();
        if ((!values && !drawSliceText) || total <= 0) {
            return;
        }
        // The slice text colour and size are fixed here, while MPAndroidChart takes them from the
        // data's value text settings.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dp(13));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textRadius = hole > 0 ? (radius + hole) / 2 : radius * 0.7f;
        float angle = rotationAngle;
        for (Entry entry : entries) {
            float sweep = Math.abs(entry.getVal()) / total * 360f * phaseX;
            double mid = Math.toRadians(angle + sweep / 2);
            // Here the label and the value share one line, label first, while MPAndroidChart draws
            // the value with the label on the line below it.
            StringBuilder text = new StringBuilder();
            if (drawSliceText && entry.getXIndex() < data.getXVals().size()) {
                text.append(data.getXVals().get(entry.getXIndex()));
            }
            if (values) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(usePercentValues
                        ? String.format(Locale.US, "%.1f %%", Math.abs(entry.getVal()) / total * 100)
                        : String.valueOf(entry.getVal()));
            }
            canvas.drawText(text.toString(), cx + (float) (textRadius * Math.cos(mid)),
                    cy + (float) (textRadius * Math.sin(mid)) - (textPaint.ascent() + textPaint.descent()) / 2,
                    textPaint);
            angle += sweep;
        }
    }

    /** Draws the legend centred below the pie, wrapping entries onto more lines; returns its height. */
    private float drawLegend(Canvas canvas, PieDataSet set, float left, float right, float bottom) {
        // Only the legend's entry spacing is read here, and the legend always sits centred below
        // the pie, while MPAndroidChart also applies the Legend's position, form and text
        // settings.
        List<String> labels = data.getXVals();
        if (labels.isEmpty()) {
            return 0;
        }
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dp(10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float formToText = dp(5);
        float xSpace = dp(legend.getXEntrySpace());
        float ySpace = dp(legend.getYEntrySpace());
        float lineHeight = Math.max(form, textPaint.getFontSpacing());
        float available = right - left;

        List<List<Integer>> lines = new ArrayList<List<Integer>>();
        List<Float> widths = new ArrayList<Float>();
        List<Integer> line = new ArrayList<Integer>();
        float width = 0;
        for (int i = 0; i < labels.size(); i++) {
            float entryWidth = form + formToText + textPaint.measureText(labels.get(i));
            float needed = line.isEmpty() ? entryWidth : width + xSpace + entryWidth;
            if (!line.isEmpty() && needed > available) {
                lines.add(line);
                widths.add(width);
                line = new ArrayList<Integer>();
                needed = entryWidth;
            }
            line.add(i);
            width = needed;
        }
        lines.add(line);
        widths.add(width);

        float margin = dp(5);
        float height = margin + lines.size() * lineHeight + (lines.size() - 1) * ySpace + margin;
        float y = bottom - height + margin;
        for (int l = 0; l < lines.size(); l++) {
            float x = left + (available - widths.get(l)) / 2;
            for (int i : lines.get(l)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                float formTop = y + (lineHeight - form) / 2;
                canvas.drawRect(x, formTop, x + form, formTop + form, paint);
                x += form + formToText;
                float baseline = y + (lineHeight - (textPaint.descent() - textPaint.ascent())) / 2 - textPaint.ascent();
                canvas.drawText(labels.get(i), x, baseline, textPaint);
                x += textPaint.measureText(labels.get(i)) + xSpace;
            }
            y += lineHeight + ySpace;
        }
        return height;
    }
}
