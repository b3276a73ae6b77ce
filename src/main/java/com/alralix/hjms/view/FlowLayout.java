/*
 * Lays out children left to right, wrapping to a new row when the next child plus its margins
 * would pass the width inside the padding. onMeasure runs the wrapping once to sum the row heights
 * and find the widest row, for any dimension not fixed by an EXACTLY spec. onLayout repeats the
 * same wrapping on the actual width and records each row's views and height in two parallel lists.
 * It then places the rows top to bottom. Margins come from MarginLayoutParams, which
 * generateLayoutParams supplies to inflated children.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup{

    // views of each row and the height of each row
    private List<List<View>> rows = new ArrayList<>();
    /**
     * rowHeights.get(i) is the height of rows.get(i); both lists are refilled on every onLayout.
     */
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int widthLine = 0;// the width of each line
        int heightLine = 0;// the height of each line

        int widthFlowLayout = 0;// set width of flow layout
        int heightFlowLayout = 0;// set height of flow layout
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measureChild ignores margins, so they are added by hand to each child's footprint
            // below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // the width and height of child
            int widthChild = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int heightChild = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // the width of parent don't have enough space
            if(widthLine + widthChild > width - getPaddingLeft() - getPaddingRight()){
                widthFlowLayout = Math.max(widthFlowLayout, widthLine);
                heightFlowLayout += heightLine;
                // set widthLine = widthChild
                widthLine = widthChild;
                heightLine = heightChild;
            }else{
                widthLine += widthChild;
                heightLine = Math.max(heightLine, heightChild);
            }
            // The last row is never closed by a wrap, so it is added here; with no children the
            // loop does not run and both sizes stay 0.
            if(i == childCount - 1){
                widthFlowLayout = Math.max(widthLine, widthFlowLayout);
                heightFlowLayout += heightLine;
            }
        }

        // An EXACTLY spec keeps its own size; AT_MOST and UNSPECIFIED use the content size plus
        // padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : widthFlowLayout + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? height : heightFlowLayout + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // the width of parent don't have enough space
            if(lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()){
                // record last line data
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                // start a new line
                lineWidth = 0;
                // If the very first child is too wide on its own, an empty row of height 0 is
                // recorded before it, which shifts nothing.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        // last line
        rowHeights.add(lineHeight);
        // The row still being built is stored after the loop; with no children this is a single
        // empty row of height 0.
        rows.add(lineViews);

        // location
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int rowCount = rows.size();
        for(int i = 0; i < rowCount; i++){
            List<View> row = rows.get(i);
            lineHeight = rowHeights.get(i);

            for(int j = 0; j < row.size(); j++){
                View child = row.get(j);
                // GONE children are not positioned here and add no width to the row's running left
                // offset.
                if(child.getVisibility() == View.GONE){
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();
            // Each row restarts at the left padding, and the next row begins lineHeight lower, so
            // a row is as tall as its tallest child plus margins.
            top += lineHeight;
        }
    }

    // children use MarginLayoutParams
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The casts to MarginLayoutParams in onMeasure and onLayout rely on this for children
        // inflated from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
