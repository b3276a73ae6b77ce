/*
 * Handles touches on the camera preview of a stroke frame and tells apart three gestures. A short
 * stroke switches the camera, a vertical drag zooms, and any other release sets a focus area. Down
 * resets the touch path and records the zoom base and start Y. Move extends the path and turns
 * upward drag into a zoom level from 0 to 100. Up measures the path to pick tap or focus.
 * touchMode ties the phases together: 1 after down, 2 once a drag has zoomed by more than 10
 * steps, 0 after release.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener {
    final StrokeFrame strokeFrame;

    CameraTouchListener(StrokeFrame strokeFrame) {
        this.strokeFrame = strokeFrame;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.strokeFrame.touchPath.reset();
                this.strokeFrame.touchPath.moveTo(motionEvent.getX(), motionEvent.getY());
                this.strokeFrame.touchPoint.set(motionEvent.getX(), motionEvent.getY());
                this.strokeFrame.touchMode = 1;
                StrokeFrame frame = this.strokeFrame;
                // Both the last level and the drag base start at the current zoom, so a move
                // recomputes zoom relative to where this touch began.
                this.strokeFrame.lastZoomLevel = this.strokeFrame.zoomLevel;
                frame.zoomBase = this.strokeFrame.zoomLevel;
                this.strokeFrame.touchStartY = motionEvent.getY();
                return true;
            case MotionEvent.ACTION_UP:
                PathMeasure pathMeasure = new PathMeasure(this.strokeFrame.touchPath, false);
                float minLength = 30.0f;
                // A stylus gets a longer tap threshold, 50 instead of 30 pixels of path length.
                if (motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                    minLength = 50.0f;
                }
                // A short stroke counts as a tap
                if (pathMeasure.getLength() < minLength) {
                    if (this.strokeFrame.camera != null) {
                        this.strokeFrame.camera.switchCamera();
                        // The new camera type is recorded on the frame object, and the shared
                        // default-camera flag is cleared, once the camera is switched.
                        this.strokeFrame.frameObject.setExtraData("CAMERA_TYPE", this.strokeFrame.camera.getCameraType());
                        StrokeFrame.isDefaultCamera = false;
                    }
                    this.strokeFrame.touchMode = 0;
                    return true;
                }
                // Focus is set only if no drag zoomed past 10 steps, since a zoom drag sets
                // touchMode to 2.
                if (this.strokeFrame.touchMode == 1) {
                    // Maps the touch point into the camera's -1000..1000 area coordinates
                    boolean widerThanPicture = false;
                    if (this.strokeFrame.viewRect.width() / this.strokeFrame.viewRect.height() > this.strokeFrame.pictureRatio) {
                        widerThanPicture = true;
                    }
                    // Screen X goes to the camera's second axis with its sign flipped. Example: a
                    // 1000 by 500 view with pictureRatio 1.5 is wider than the picture; a touch at
                    // X 750 gives (750-500)/1000*-2000 = -500.
                    int x = widerThanPicture ? (int) ((motionEvent.getX() - this.strokeFrame.viewRect.width() / 2.0f) / this.strokeFrame.viewRect.width() * -2000.0f) : (int) ((motionEvent.getX() - this.strokeFrame.viewRect.width() / 2.0f) / (this.strokeFrame.viewRect.height() / this.strokeFrame.pictureRatio) * -2000.0f);
                    // Clamping to ±970 keeps the 60-unit focus square, ±30 around the point,
                    // inside the -1000..1000 area.
                    if (x < -970) {
                        x = -970;
                    }
                    if (x > 970) {
                        x = 970;
                    }
                    // With the same view, a touch at Y 375 gives (375-250)/(1000*1.5)*2000, about
                    // 166.
                    int focusY = widerThanPicture ? (int) ((motionEvent.getY() - this.strokeFrame.viewRect.height() / 2.0f) / (this.strokeFrame.viewRect.width() * this.strokeFrame.pictureRatio) * 2000.0f) : (int) ((motionEvent.getY() - this.strokeFrame.viewRect.height() / 2.0f) / this.strokeFrame.viewRect.height() * 2000.0f);
                    if (focusY < -970) {
                        focusY = -970;
                    }
                    if (focusY > 970) {
                        focusY = 970;
                    }
                    if (this.strokeFrame.camera != null) {
                        // The rectangle is built with Y as left/right and X as top/bottom. For the
                        // example this is Rect(136, -530, 196, -470).
                        this.strokeFrame.camera.setFocusArea(new Rect(focusY - 30, x - 30, focusY + 30, x + 30));
                    }
                }
                this.strokeFrame.touchMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.strokeFrame.camera != null) {
                    // Any movement cancels a pending focus so autofocus does not run during a drag
                    // or zoom.
                    this.strokeFrame.camera.cancelFocus();
                }
                float moveX = motionEvent.getX();
                float y = motionEvent.getY();
                this.strokeFrame.touchPath.lineTo(moveX, y);
                this.strokeFrame.touchPoint.set(moveX, y);
                // Dragging up gives a positive distance; every 5 pixels is one zoom step, and the
                // step is capped so base plus step cannot pass 100. Example: base 40, a drag up by
                // 100 pixels gives step 20, zoom 60 and touchMode 2.
                int dragDistance = (int) (this.strokeFrame.touchStartY - y);
                float step = ((float) dragDistance) / 5.0f;
                if (100 - this.strokeFrame.zoomBase < ((int) step)) {
                    step = (float) (100 - this.strokeFrame.zoomBase);
                }
                if (((int) step) > 10) {
                    this.strokeFrame.touchMode = 2;
                }
                this.strokeFrame.zoomLevel = this.strokeFrame.zoomBase + ((int) step);
                // At either limit the base and start Y are re-anchored to the current finger, so
                // reversing direction changes zoom at once instead of first undoing overshoot.
                if (this.strokeFrame.zoomLevel < 0) {
                    this.strokeFrame.zoomLevel = 0;
                    this.strokeFrame.zoomBase = this.strokeFrame.zoomLevel;
                    this.strokeFrame.touchStartY = y;
                    return true;
                } else if (this.strokeFrame.zoomLevel > 100) {
                    this.strokeFrame.zoomLevel = 100;
                    this.strokeFrame.zoomBase = this.strokeFrame.zoomLevel;
                    this.strokeFrame.touchStartY = y;
                    return true;
                } else if (this.strokeFrame.lastZoomLevel == this.strokeFrame.zoomLevel) {
                    return true;
                } else {
                    this.strokeFrame.lastZoomLevel = this.strokeFrame.zoomLevel;
                    if (this.strokeFrame.camera == null) {
                        return true;
                    }
                    this.strokeFrame.camera.setZoom(this.strokeFrame.zoomLevel);
                    return true;
                }
            default:
                return false;
        }
    }
}
