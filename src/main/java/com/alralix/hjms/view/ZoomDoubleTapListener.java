/*
 * Double tap toggles the zoom of a ClipZoomImageView around the tap point: below midScale it
 * animates toward midScale, otherwise back to initScale. A new animation starts only while
 * isAutoScale is false, which is set true as each runnable is posted 16 ms ahead; the tap is
 * always consumed.
 */
package com.alralix.hjms.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ClipZoomImageView view;

    ZoomDoubleTapListener(ClipZoomImageView clipZoomImageView) {
        view = clipZoomImageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!view.isAutoScale) {
            float x = e.getX();
            float y = e.getY();
            if (view.getScale() < ClipZoomImageView.midScale) {
                view.postDelayed(view.new AutoScaleRunnable(ClipZoomImageView.midScale, x, y), 16L);
                view.isAutoScale = true;
            } else {
                view.postDelayed(view.new AutoScaleRunnable(view.initScale, x, y), 16L);
                view.isAutoScale = true;
            }
        }
        return true;
    }
}
