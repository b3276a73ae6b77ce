/*
 * Turns stroke events from the zoom pad into points on a page stroke and drives auto-panning. For
 * each event it maps the historical and current touch points into page coordinates and adds those
 * that fall inside the visible area. It reports the stroke as finished on up or cancel. The
 * horizontal touch position then decides whether the pan handler starts panning, and after a lift
 * during panning a delayed message 1 is scheduled.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;

class NotePadStrokeListener implements ZoomView.OnStrokeListener {
    final SpenNotePad notePad;

    NotePadStrokeListener(SpenNotePad notePad) {
        this.notePad = notePad;
    }

    @Override
    public void onStrokeEvent(SpenObjectBase object, MotionEvent event) {
        PointF point = new PointF();
        int action = event.getAction();
        RectF visibleRect = new RectF();
        // visibleRect receives the pad's visible area as mapped by mapRect, and points outside it
        // are dropped.
        this.notePad.mapRect(visibleRect, this.notePad.getVisibleRectF());

        // Map each touch point from the zoom pad into page coordinates
        float x;
        for (int i = 0; i < event.getHistorySize(); ++i) {
            // A coordinate is divided by getHandleHeight and multiplied by the truncated drawing
            // height (pad minus title) and the zoom, then scaled by handleHeight over the
            // untruncated height before the pan is added. For example, with handle 200, height
            // 400, zoom 2 and panX 30, x 50 gives 200 and then 130.
            x = event.getHistoricalX(i) / this.notePad.getHandleHeight() * (int) (this.notePad.padRect.height() - this.notePad.titleRect.height()) * this.notePad.zoomScale;
            float y = event.getHistoricalY(i) / this.notePad.getHandleHeight() * (int) (this.notePad.padRect.height() - this.notePad.titleRect.height()) * this.notePad.zoomScale;
            x = x * this.notePad.handleHeight / (this.notePad.padRect.height() - this.notePad.titleRect.height()) + this.notePad.panX;
            y = y * this.notePad.handleHeight / (this.notePad.padRect.height() - this.notePad.titleRect.height()) + this.notePad.panY;
            // Dividing by zoom and adding the pan offset gives the page point; in the example,
            // with offset 0, x becomes 65.
            point.set(x / this.notePad.zoomScale + this.notePad.panOffsetX, y / this.notePad.zoomScale + this.notePad.panOffsetY);
            // Each historical sample keeps its own pressure, time and tilt, but the orientation
            // comes from the current event, and the event time is truncated to int.
            if (visibleRect.contains(point.x, point.y)) {
                ((SpenObjectStroke) object).addPoint(point, event.getHistoricalPressure(i), (int) event.getHistoricalEventTime(i), event.getHistoricalAxisValue(MotionEvent.AXIS_TILT, i), event.getOrientation());
            }
        }

        x = event.getX() / this.notePad.getHandleHeight() * (int) (this.notePad.padRect.height() - this.notePad.titleRect.height()) * this.notePad.zoomScale;
        float y = event.getY() / this.notePad.getHandleHeight() * (int) (this.notePad.padRect.height() - this.notePad.titleRect.height()) * this.notePad.zoomScale;
        x = x * this.notePad.handleHeight / (this.notePad.padRect.height() - this.notePad.titleRect.height()) + this.notePad.panX;
        y = y * this.notePad.handleHeight / (this.notePad.padRect.height() - this.notePad.titleRect.height()) + this.notePad.panY;
        point.set(x / this.notePad.zoomScale + this.notePad.panOffsetX, y / this.notePad.zoomScale + this.notePad.panOffsetY);
        // The current point is added only when it lies inside the visible area and the object is a
        // stroke.
        if (visibleRect.contains(point.x, point.y) && object instanceof SpenObjectStroke) {
            ((SpenObjectStroke) object).addPoint(point, event.getPressure(), (int) event.getEventTime(), event.getAxisValue(MotionEvent.AXIS_TILT), event.getOrientation());
        }

        // Both up and cancel end the stroke for the listener, after the last point has been added.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.notePad.listener != null) {
            this.notePad.listener.onStrokeFinished(object);
        }

        // A new touch stops panning and removes any pending message 1, so a delayed pan from the
        // previous stroke cannot run during this one.
        if (action == MotionEvent.ACTION_DOWN) {
            this.notePad.panHandler.setPanning(false, 0.0F);
            this.notePad.panHandler.removeMessages(1);
        }

        // Panning starts when the scaled x passes the content's left inset in the pad; for
        // example, x 50 scales to 200, which starts panning if the inset is below 200.
        x = event.getX() / this.notePad.handleHeight * (float) ((int) (this.notePad.padRect.height() - this.notePad.titleRect.height())) * this.notePad.zoomScale;
        if (this.notePad.contentRect.left - this.notePad.padRect.left < x) {
            this.notePad.panHandler.setPanning(true, x);
        }

        // Message 1 is scheduled 600 ms ahead only on a lift while panning is active, never on
        // cancel.
        if (action == MotionEvent.ACTION_UP && this.notePad.panHandler.isPanning()) {
            this.notePad.panHandler.sendEmptyMessageDelayed(1, 600L);
        }

    }
}
