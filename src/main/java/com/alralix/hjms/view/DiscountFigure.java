/*
 * Draws a commission line chart over a grid of five equal columns. setLists stores the month list
 * and requests a redraw, and onDraw rebuilds everything from that list and the current view size
 * on each call. With more than three entries, it scales the first four commissions against the
 * largest value (at least 60) and joins them with an orange polyline. It labels each month under
 * the axis and each amount above its point, and shows the last amount in a rounded bubble with a
 * ring. With three or fewer entries, it draws only the grid, two shaded columns and a centred
 * empty-state text.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alralix.hjms.model.MonthlyCommission;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DiscountFigure extends View {

    public DiscountFigure(Context context) {
        super(context);
    }

    public DiscountFigure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscountFigure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float viewHeight; // 控件的高度
    private float viewWidth; // 控件的宽度
    /**
     * Distance from the top of the view to the bottom axis; onDraw translates the canvas by this,
     * so the axis is y = 0 and points above it have negative y.
     */
    private float chartHeight; // 折线图的高度
    /**
     * Set to 80% of chartHeight; the largest commission reaches this height, which leaves the top
     * fifth for value labels and the bubble.
     */
    private float plotHeight; // 实际绘图的高度
    private float unusedOffset; // 折线图底部没用间距
    /**
     * Always four fifths of the width; the last polyline segment and the bubble's horizontal
     * centre are measured from it.
     */
    private float lastColumnX; // 最后一个矩形的X坐标值

    /**
     * With more than three entries, entry k (counted from 0) sits on the vertical grid line at (k
     * + 1) fifths of the width.
     */
    private List<MonthlyCommission> lists = new ArrayList<>();

    public List<MonthlyCommission> getLists() {
        return lists;
    }

    /**
     * Keeps the given list itself, not a copy, and invalidate() schedules onDraw so the chart
     * follows the new data.
     */
    public void setLists(List<MonthlyCommission> li) {
        lists = li;
        invalidate();
    }

    Paint axisPaint = new Paint(); // 绘制坐标轴
    Paint linePaint = new Paint(); // 画线
    Paint monthPaint = new Paint(); // 绘制金额底部月份字体
    Paint valuePaint = new Paint(); // 绘制各月金额数字
    Paint bubbleTextPaint = new Paint();// 气泡中文字的画笔
    Paint bubblePaint = new Paint(); // 气泡
    Paint dotPaint = new Paint(); // 节点画笔
    Paint emptyTextPaint = new Paint(); // 当内容为空时，设置文字的画笔
    Paint barPaint = new Paint(); // 画背景的画笔

    /**
     * Used as the text size of the month, value and bubble paints, and also as the month labels'
     * baseline offset below the axis.
     */
    private int textSize = 40;
    /**
     * Space kept below the axis for the month labels; chartHeight is the view height minus this.
     */
    private int bottomPadding = 60; // 底部空余高度

    /**
     * Reset to 60 in each onDraw and then raised to the largest commission, so the Y scale never goes below 60. Values
     * under 60 stay below the full plot height.
     */
    private double maxCommission = 60; // 本季度月最大佣金
    private final int singleSize = 1; // 一个字的size
    /**
     * 金额保留两位小数
     */
    DecimalFormat decimalFormat = new DecimalFormat("##0.00");



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewHeight = getHeight(); // 控件的高度
        viewWidth = getWidth(); // 控件的宽度
        // Example: a 600 px tall view gives chartHeight 540 and plotHeight 432.
        chartHeight = viewHeight - bottomPadding;
        plotHeight = chartHeight * 8 / 10;
        axisPaint.setColor(0xffbfbfbf);
        axisPaint.setAntiAlias(true);
        monthPaint.setColor(0xffdbdbdb);
        monthPaint.setAntiAlias(true);
        monthPaint.setTextSize(textSize);

        linePaint.setColor(0xfffc6d33); // 橘黄色
        bubblePaint.setColor(0xfffc6d33);
        linePaint.setStrokeWidth(4);
        linePaint.setAntiAlias(true);
        valuePaint.setColor(0xfffc6d33); // 橘黄色
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(textSize);

        bubbleTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setAntiAlias(true);
        bubbleTextPaint.setTextSize(textSize);
        // 节点画笔
        dotPaint.setStyle(Style.STROKE);
        dotPaint.setColor(0xfffc6d33); // 橘黄色
        dotPaint.setStrokeWidth(4);
        // 当季度本季度没有成交时显示“暂无数据”
        emptyTextPaint.setColor(0xffdbdbdb);
        emptyTextPaint.setTextSize(80);
        //背景画笔
        barPaint.setColor(0xfff9fdff);
        canvas.translate(0, chartHeight); // 坐标原点移到图表底部

        canvas.save();
        canvas.drawLine(0, 0, getWidth(), 0, axisPaint); // 底部线段

        canvas.drawLine(0, 0, 0, -chartHeight, axisPaint); // 第一列数值之间的线段
        // More than three entries are required because the polyline below reads indices 0 through
        // 3; otherwise only the empty state is drawn.
        if (lists.size() > 3) {
            // Vertical grid lines at each fifth of the width mark the columns on which the points
            // sit.
            canvas.drawLine(viewWidth / 5 * 1, 0, viewWidth / 5 * 1,
                    -chartHeight, axisPaint);
            canvas.drawLine(viewWidth / 5 * 2, 0, viewWidth / 5 * 2,
                    -chartHeight, axisPaint);
            canvas.drawLine(viewWidth / 5 * 3, 0, viewWidth / 5 * 3,
                    -chartHeight, axisPaint);
            canvas.drawLine(viewWidth / 5 * 4, 0, viewWidth / 5 * 4,
                    -chartHeight, axisPaint);
            //绘制背景
            canvas.drawRect(viewWidth / 5 * 1 + 1, -chartHeight, viewWidth / 5 * 2 - 1, 0, barPaint);
            // Together with the rect above, this shades the bands between the first and second and
            // between the third and fourth grid lines, inset 1 px so the lines stay visible.
            canvas.drawRect(viewWidth / 5 * 3 + 1, -chartHeight, viewWidth / 5 * 4 - 1, 0, barPaint);
            // Reset before scanning, so a smaller data set passed to setLists is not scaled by an
            // older, larger maximum.
            maxCommission = 60;
            for (int i = 0; i < lists.size(); i++) {
                // 取得最大金额
                if (lists.get(i).getCommission() > maxCommission) {
                    maxCommission = lists.get(i).getCommission();
                }
            }
            lastColumnX = viewWidth / 5 * 4;
            // Each point's y is -(plotHeight / maxCommission) × commission. Example: plotHeight
            // 432, maxCommission 200 and commission 50 give y = -108, 108 px above the axis. The
            // first segment starts at the origin on the left border.
            canvas.drawLine(0, 0, viewWidth / 5 * 1,
                    -(plotHeight / (float) maxCommission)
                            * (float) lists.get(0).getCommission(), linePaint);
            canvas.drawLine(viewWidth / 5 * 1,
                    -(plotHeight / (float) maxCommission)
                            * (float) lists.get(0).getCommission(),
                    viewWidth / 5 * 2, -(plotHeight / (float) maxCommission)
                            * (float) lists.get(1).getCommission(), linePaint);
            canvas.drawLine(viewWidth / 5 * 2,
                    -(plotHeight / (float) maxCommission)
                            * (float) lists.get(1).getCommission(),
                    3 * (viewWidth / 5), -(plotHeight / (float) maxCommission)
                            * (float) lists.get(2).getCommission(), linePaint);
            // The last segment stops 12 px left of the fourth column, which is the radius of the
            // ring drawn there, so the line ends at the ring's left side.
            canvas.drawLine(3 * (viewWidth / 5),
                    -(plotHeight / (float) maxCommission)
                            * (float) lists.get(2).getCommission(), lastColumnX - 12,
                    -(plotHeight / (float) maxCommission)
                            * (float) lists.get(3).getCommission(), linePaint);

            // i counts from 1, so viewWidth / 5 * i gives the column of entry i - 1. Every entry
            // gets a month label, and every entry except the last gets its amount as plain text.
            for (int i = 1; i <= lists.size(); i++) {
                // The month label baseline sits textSize (40) px below the axis, inside the bottom
                // padding, shifted 35 px left of the column.
                canvas.drawText(lists.get(i - 1).getMonth() + "月", viewWidth / 5
                                * i - 35, textSize, monthPaint); // 月份
                float kl = (float) lists.get(i - 1).getCommission();// 金额
                float kling_y = (plotHeight / (float) maxCommission) * (-kl); // 对应月份金额在原点Y轴的值
                if (i != lists.size()) {
                    valuePaint.setTextAlign(Align.CENTER); //设置文字居中对齐
                    // The amount is centred on the column, 20 px above the point.
                    canvas.drawText(decimalFormat.format(lists.get(i - 1).getCommission()),
                            viewWidth / 5 * i, kling_y - 20, valuePaint);
                } else {
                    // 绘制气泡
                    RectF rf = new RectF();
                    // The last entry's amount goes inside a bubble instead of plain text.
                    String s = decimalFormat.format(lists.get(i - 1).getCommission());
                    // The half-width grows 20 px for every two extra characters: up to 4
                    // characters gives 60, 5–6 gives 80, and so on up to 200 for more than 16, on
                    // each side of lastColumnX. Example: "1234.56" has 7 characters, so the bubble
                    // spans lastColumnX ± 100.
                    if (s.length() <= 4) {
                        rf.left = (int) (lastColumnX - singleSize * 300 / 5);
                        rf.right = (int) (lastColumnX + singleSize * 300 / 5);
                    } else if (s.length() <= 6 && s.length() > 4) {
                        rf.left = (int) (lastColumnX - singleSize * 400 / 5);
                        rf.right = (int) (lastColumnX + singleSize * 400 / 5);
                    } else if (s.length() <= 8 && s.length() > 6) {
                        rf.left = (int) (lastColumnX - singleSize * 500 / 5);
                        rf.right = (int) (lastColumnX + singleSize * 500 / 5);
                    } else if (s.length() <= 10 && s.length() > 8) {
                        rf.left = (int) (lastColumnX - singleSize * 600 / 5);
                        rf.right = (int) (lastColumnX + singleSize * 600 / 5);
                    } else if (s.length() <= 12 && s.length() > 10) {
                        rf.left = (int) (lastColumnX - singleSize * 700 / 5);
                        rf.right = (int) (lastColumnX + singleSize * 700 / 5);
                    } else if (s.length() <= 14 && s.length() > 12) {
                        rf.left = (int) (lastColumnX - singleSize * 800 / 5);
                        rf.right = (int) (lastColumnX + singleSize * 800 / 5);
                    } else if (s.length() <= 16 && s.length() > 14) {
                        rf.left = (int) (lastColumnX - singleSize * 900 / 5);
                        rf.right = (int) (lastColumnX + singleSize * 900 / 5);
                    } else if (s.length() > 16) {
                        rf.left = (int) (lastColumnX - singleSize * 1000 / 5);
                        rf.right = (int) (lastColumnX + singleSize * 1000 / 5);
                    }
                    // The bubble is 60 px tall, from 80 to 20 px above the point, so it clears the
                    // ring; the text baseline at 35 px above the point falls inside it.
                    rf.top = (int) (kling_y - 80);
                    rf.bottom = (int) (kling_y - 20);
                    // 绘制终点处气泡
                    canvas.drawRoundRect(rf, 10, 10, bubblePaint);
                    // A ring of radius 12 at the last point, stroked 4 px wide with the orange dot
                    // paint.
                    canvas.drawCircle(viewWidth / 5 * i, kling_y, 12, dotPaint);
                    bubbleTextPaint.setTextAlign(Align.CENTER);
                    canvas.drawText(s, viewWidth / 5 * i, kling_y - 35,
                            bubbleTextPaint);
                }
            }
        } else {
            // With three or fewer entries, the same grid lines and shaded bands are drawn,
            // followed by the empty text.
            canvas.drawLine(viewWidth / 5 * 1, 0, viewWidth / 5 * 1,
                    -chartHeight, axisPaint);
            canvas.drawLine(viewWidth / 5 * 2, 0, viewWidth / 5 * 2,
                    -chartHeight, axisPaint);
            canvas.drawLine(viewWidth / 5 * 3, 0, viewWidth / 5 * 3,
                    -chartHeight, axisPaint);
            canvas.drawLine(viewWidth / 5 * 4, 0, viewWidth / 5 * 4,
                    -chartHeight, axisPaint);
            //绘制背景
            canvas.drawRect(viewWidth / 5 * 1 + 1, -chartHeight, viewWidth / 5 * 2 - 1, 0, barPaint);
            canvas.drawRect(viewWidth / 5 * 3 + 1, -chartHeight, viewWidth / 5 * 4 - 1, 0, barPaint);
            emptyTextPaint.setTextAlign(Align.CENTER);
            // Because the origin is on the axis, -viewHeight / 2 puts the baseline at chartHeight
            // - viewHeight / 2 from the top. For a 600 px view that is 240 px, which is 60 px (the
            // bottom padding) above the middle.
            canvas.drawText("暂无数据", viewWidth / 2, -viewHeight / 2, emptyTextPaint);
        }
    }
}
