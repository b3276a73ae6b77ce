/*
 * Draws index letters in equal-height cells and maps a finger's height to the letter in that cell.
 * setContainSortString replaces the letter list, onDraw paints it with the chosen cell
 * highlighted, and dispatchTouchEvent turns each touch into an index, tells the listener and
 * overlay when it changes, and clears the choice on release.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A column of index letters (A to Z and #, or only those the list holds). Touching or sliding
 * over it reports the letter under the finger and shows it large in the given text view.
 */
public class SideBar extends View {

    private static final String[] ALL_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Both this field and setContainSortString build a new ArrayList, so later changes to the
     * caller's list do not shift the cells.
     */
    private List<String> letters = new ArrayList<String>(Arrays.asList(ALL_LETTERS));
    private OnTouchingLetterChangedListener listener;
    private TextView overlayText;
    /**
     * Index of the highlighted letter, or -1 while no finger is down.
     */
    private int chosen = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** the letters the list holds; an empty list shows all letters */
    public void setContainSortString(List<String> sortLetters) {
        letters = sortLetters == null || sortLetters.isEmpty()
                ? new ArrayList<String>(Arrays.asList(ALL_LETTERS))
                : new ArrayList<String>(sortLetters);
        // Old indexes point at different letters in the new list, so the highlight is cleared.
        chosen = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** the view that shows the touched letter while the finger is down */
    public void setTextView(TextView textView) {
        overlayText = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int width = getWidth();
        // A cell is never shorter than a thirteenth of the height, so a short list stays packed at
        // the top: with a height of 1300 and 5 letters each cell is 100 tall.
        float cellHeight = (float) getHeight() / Math.max(letters.size(), ALL_LETTERS.length / 2);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text fills at most 80% of a cell and never exceeds 13sp.
        paint.setTextSize(Math.min(cellHeight * 0.8f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics())));
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? 0xFF3F8CE8 : Color.rgb(0x66, 0x66, 0x66));
            paint.setTypeface(i == chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
            // middle on the cell's middle.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Must match onDraw's cell height so a touch lands on the letter drawn there; with cells
        // 50 tall, y 120 gives index 2, and y -20 truncates to 0.
        float cellHeight = (float) getHeight() / Math.max(letters.size(), ALL_LETTERS.length / 2);
        int index = (int) (event.getY() / cellHeight);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (overlayText != null) {
                overlayText.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Only a move into another cell reports, so holding still over one letter calls the
        // listener once; indexes outside the list are ignored.
        if (index != chosen && index >= 0 && index < letters.size()) {
            String letter = letters.get(index);
            if (listener != null) {
                listener.onTouchingLetterChanged(letter);
            }
            if (overlayText != null) {
                overlayText.setText(letter);
                overlayText.setVisibility(View.VISIBLE);
            }
            chosen = index;
            invalidate();
        }
        // Every event is consumed, so the whole gesture stays with this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(String letter);
    }

    /** the same listener under its other name */
    public interface SideBarListener extends OnTouchingLetterChangedListener {
    }
}
