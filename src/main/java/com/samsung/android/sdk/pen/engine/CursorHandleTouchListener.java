/*
 * Lets the user drag the single text cursor of a SpenTextBox by its handle. On down it records how
 * far the finger sits from the current cursor's center. On each move it adds that gap back to the
 * finger position, maps the result to a line and character offset, and moves both the Editable
 * selection and the controller cursor there. On up it applies the final cursor and shows the
 * context menu again. Raw screen coordinates are first turned into box-relative ones, and an event
 * that cannot be converted is consumed with nothing changed.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;

class CursorHandleTouchListener implements View.OnTouchListener {
    final SpenTextBox textBox;
    private final PointF touchOffset;
    /**
     * Cursor offset most recently reached. A move that lands on the same character is skipped, so
     * nothing is redrawn.
     */
    private int lastOffset;
    /**
     * Set only when a move actually changed the cursor. If it is still false on up, the gesture
     * was a plain tap.
     */
    private boolean moved;

    CursorHandleTouchListener(SpenTextBox box) {
        this.textBox = box;
        this.touchOffset = new PointF();
        this.lastOffset = 0;
        this.moved = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        float[] point = SpenTextBox.getRelativePoint(this.textBox, rawX, rawY);
        if (point == null) {
            return true;
        } else {
            // Runs for every converted event, before the action is examined.
            this.textBox.onCursorHandleTouch();
            // Nothing in this method sets this to true, so up always passes false to applyCursor
            // and clears handleDragging.
            boolean dragging = false;
            int offset;
            switch (event.getAction()) {
                // ACTION_DOWN: remember the offset between the touch point and the cursor center
                case MotionEvent.ACTION_DOWN:
                    if (this.textBox.textController != null) {
                        offset = this.textBox.textController.getCursorPosition();
                        this.lastOffset = offset;
                        Rect cursorRect = SpenTextBox.getCursorRect(this.textBox, offset);
                        if (cursorRect != null) {
                            RectF cursorBounds = new RectF(cursorRect);
                            float centerX = cursorBounds.centerX();
                            float centerY = cursorBounds.centerY();
                            float pointX = point[0];
                            float pointY = point[1];
                            // Example: cursor center (100,40) and touch (95,60) give (5,-20).
                            // Adding that to later finger positions tracks the cursor center
                            // rather than the fingertip.
                            this.touchOffset.set(centerX - pointX, centerY - pointY);
                            this.textBox.contextMenu.hide();
                            this.textBox.handleTouched = true;
                            this.textBox.handleDragging = true;
                            this.moved = false;
                        }
                    }
                    break;
                // ACTION_UP: notify a plain tap, then apply the cursor position
                case MotionEvent.ACTION_UP:
                    if (this.textBox.textController != null) {
                        // A drag has already moved the cursor through the move branch, so only a
                        // tap reports the unchanged cursor as a zero-length selection.
                        if (!this.moved && this.textBox.textSelectionListener != null) {
                            this.textBox.notifySelectionChanged(this.textBox.textController.getCursorPosition(),
                                    this.textBox.textController.getCursorPosition());
                        }

                        offset = this.textBox.textController.getCursorPosition();
                        this.textBox.applyCursor(offset, dragging);
                        this.textBox.contextMenu.show();
                        this.textBox.handleDragging = dragging;
                    }
                    break;
                // ACTION_MOVE: move the cursor to the dragged position
                case MotionEvent.ACTION_MOVE:
                    float moveX = this.touchOffset.x + point[0];
                    float offsetY = this.touchOffset.y;
                    float pointY = point[1];
                    float moveY = offsetY + pointY;
                    int line = SpenTextBox.getLineForVertical(this.textBox, moveY);
                    offset = SpenTextBox.getOffsetForHorizontal(this.textBox, line, moveX);
                    // The length check keeps setSelection from receiving an offset past the end of
                    // the text. The null check covers a box with no text yet.
                    if (this.lastOffset != offset && this.textBox.editableText != null
                            && this.textBox.editableText.length() >= offset) {
                        Selection.setSelection(this.textBox.editableText, offset);
                        if (this.textBox.textController != null) {
                            this.textBox.textController.setCursorPosition(offset);
                            this.textBox.updateCursor();
                            // The x gap is kept, while the y gap is shifted by getCursorDeltaY for
                            // the new offset before the next move uses it.
                            PointF handleOffset = this.touchOffset;
                            float handleX = this.touchOffset.x;
                            float handleY = this.touchOffset.y;
                            handleOffset.set(handleX, handleY + SpenTextBox.getCursorDeltaY(this.textBox, offset));
                            this.lastOffset = offset;
                            this.moved = true;
                            this.textBox.updateHandles();
                            // Unlike the selection handles, this path also forces a redraw of the
                            // box.
                            this.textBox.invalidate();
                        }
                    }
                    break;
            }

            return true;
        }
    }
}
