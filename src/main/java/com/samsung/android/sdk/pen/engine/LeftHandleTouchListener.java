/*
 * Lets the user drag the start handle of a text selection in a SpenTextBox while the end stays
 * fixed. Down records the gap between the finger and the start cursor's center. Each move maps the
 * corrected finger position to a character offset and sets the selection to run from there to the
 * end, with a short vibration and updated cursor and handles. Up sorts the two ends and applies
 * them. The selection ends are re-read from the Editable on every event, so each event sees the
 * result of the move before it.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PointF;
import android.graphics.Rect;
import android.text.Selection;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class LeftHandleTouchListener implements View.OnTouchListener {
    final SpenTextBox textBox;
    private final PointF touchOffset;
    /**
     * Start offset most recently reached. A move to the same offset is skipped, so it does not
     * vibrate again.
     */
    private int lastOffset;

    LeftHandleTouchListener(SpenTextBox box) {
        this.textBox = box;
        this.touchOffset = new PointF();
        this.lastOffset = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        float[] point = SpenTextBox.getRelativePoint(this.textBox, rawX, rawY);
        if (point == null) {
            return true;
        } else {
            int selectionStart = Selection.getSelectionStart(this.textBox.editableText);
            int selectionEnd = Selection.getSelectionEnd(this.textBox.editableText);
            // Nothing in this method sets this to true, so up always applies the selection with
            // false and clears handleDragging.
            boolean dragging = false;
            Rect cursorRect;
            switch (event.getAction()) {
                // ACTION_DOWN: remember the offset between the touch point and the cursor center
                case MotionEvent.ACTION_DOWN:
                    this.lastOffset = selectionStart;
                    cursorRect = SpenTextBox.getCursorRect(this.textBox, selectionStart);
                    if (cursorRect != null) {
                        float centerX = cursorRect.centerX();
                        float centerY = cursorRect.centerY();
                        float pointX = point[0];
                        float pointY = point[1];
                        // Example: start cursor center (40,20) and touch (50,70) give (-10,-50).
                        // Each move adds this gap, so the handle's cursor follows the finger
                        // instead of sitting under it.
                        this.touchOffset.set(centerX - pointX, centerY - pointY);
                        this.textBox.contextMenu.hide();
                        this.textBox.handleTouched = true;
                        this.textBox.handleDragging = true;
                    }
                    break;
                // ACTION_UP: apply the selection in ascending order
                case MotionEvent.ACTION_UP:
                    int start;
                    int end;
                    // Dragging the start past the end leaves the Editable with start greater than
                    // end. For example, start 12 and end 5 is applied as (5,12).
                    if (selectionStart > selectionEnd) {
                        start = selectionEnd;
                        end = selectionStart;
                    } else {
                        start = selectionStart;
                        end = selectionEnd;
                    }

                    this.textBox.applySelection(start, end, dragging);
                    this.textBox.contextMenu.show();
                    this.textBox.handleDragging = dragging;
                    break;
                // ACTION_MOVE: move the selection start to the dragged position
                case MotionEvent.ACTION_MOVE:
                    float moveX = this.touchOffset.x + point[0];
                    float offsetY = this.touchOffset.y;
                    float pointY = point[1];
                    float moveY = offsetY + pointY;
                    int line = SpenTextBox.getLineForVertical(this.textBox, moveY);
                    int offset = SpenTextBox.getOffsetForHorizontal(this.textBox, line, moveX);
                    // The move is skipped when the offset equals the fixed end, which would leave
                    // an empty selection, or when it has not changed.
                    if (selectionEnd != offset && this.lastOffset != offset) {
                        try {
                            // Gives a 5 ms pulse for each new offset. A SecurityException, as when
                            // vibration is not permitted, is only logged.
                            this.textBox.vibrator.vibrate(5L);
                        } catch (SecurityException e) {
                            Log.d("SpenTextBox", "Vibrator is disabled in this model");
                        }

                        if (this.textBox.editableText != null
                                && this.textBox.editableText.length() >= (offset < selectionEnd ? selectionEnd : offset)) {
                            // The offset may pass the end here, which stores a reversed selection
                            // that up later sorts.
                            Selection.setSelection(this.textBox.editableText, offset, selectionEnd);
                            if (this.textBox.textController != null) {
                                this.textBox.textController.setCursorPosition(offset);
                                this.textBox.updateCursor();
                                this.lastOffset = offset;
                                PointF handleOffset = this.touchOffset;
                                float handleX = this.touchOffset.x;
                                float handleY = this.touchOffset.y;
                                // Only the y gap changes, by getCursorDeltaY at the new offset.
                                handleOffset.set(handleX, SpenTextBox.getCursorDeltaY(this.textBox, offset) + handleY);
                                this.textBox.updateHandles();
                            }
                        }
                    }
                    break;
            }

            return true;
        }
    }
}
