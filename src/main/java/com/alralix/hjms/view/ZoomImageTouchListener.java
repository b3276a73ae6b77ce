/*
 * Turns touch events on a ZoomImageView into drags of its image matrix, and a near-stationary tap
 * into a click. Every event first goes to the view's gesture detector; after each event the matrix
 * is reapplied and the view redrawn, and all events are consumed.
 */
package com.alralix.hjms.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomImageTouchListener implements View.OnTouchListener {
    final ZoomImageView view;

    ZoomImageTouchListener(ZoomImageView zoomImageView) {
        view = zoomImageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.gestureDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.lastPoint.set(curr);
                view.startPoint.set(view.lastPoint);
                // 1 = dragging
                view.mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == 1) {
                    // Deltas are taken from the previous move, not the down point, and pass
                    // through getFixDragTranslation with the view size and the scaled image size
                    // before translating.
                    float deltaX = curr.x - view.lastPoint.x;
                    float deltaY = curr.y - view.lastPoint.y;
                    float fixTransX = view.getFixDragTranslation(deltaX, view.viewWidth,
                            view.originalWidth * view.currentScale);
                    float fixTransY = view.getFixDragTranslation(deltaY, view.viewHeight,
                            view.originalHeight * view.currentScale);
                    view.matrix.postTranslate(fixTransX, fixTransY);
                    view.fixTranslation();
                    view.lastPoint.set(curr.x, curr.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.mode = 0;
                // Movement under 3 pixels on both axes from the down point counts as a click: a
                // release 2 px right and 1 px down calls performClick, while 3 px on either axis
                // does not.
                int xDiff = (int) Math.abs(curr.x - view.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - view.startPoint.y);
                if (xDiff < 3 && yDiff < 3) {
                    view.performClick();
                }
                break;
            // Lifting one finger of several ends dragging until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                view.mode = 0;
                break;
            default:
                break;
        }
        view.setImageMatrix(view.matrix);
        view.invalidate();
        return true;
    }
}
