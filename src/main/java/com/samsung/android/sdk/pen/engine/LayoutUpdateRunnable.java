/*
 * Recomputes the note pad layout, but only once the pad has started. It notifies the listener,
 * clamps the pan and pad bounds, and passes the title rect, the content rect and the size to the
 * zoom view. It then updates the pad, records the max pan and zoom as the last laid-out values,
 * and invalidates.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.RectF;

class LayoutUpdateRunnable implements Runnable {
    final SpenNotePad notePad;

    LayoutUpdateRunnable(SpenNotePad notePad) {
        this.notePad = notePad;
    }

    @Override
    public void run() {
        if (this.notePad.started) {
            if (this.notePad.listener != null) {
                // The pan offset is added only while the listener callbacks run and is subtracted
                // right after, so panX/panY end unchanged. Overflow is reported when panY plus
                // handleHeight passes viewHeight; for example, 900 plus 200 over 1000 reports 100.
                this.notePad.panX += this.notePad.panOffsetX;
                this.notePad.panY += this.notePad.panOffsetY;
                this.notePad.listener.onLayoutUpdate();
                if (this.notePad.panY + this.notePad.handleHeight > this.notePad.viewHeight) {
                    this.notePad.listener.onOverflow(this.notePad.panOffsetX, this.notePad.panY + this.notePad.handleHeight - this.notePad.viewHeight);
                }

                this.notePad.panX -= this.notePad.panOffsetX;
                this.notePad.panY -= this.notePad.panOffsetY;
            }

            // Clamping comes after the callbacks and before padRect is used to size the zoom view.
            this.notePad.clampPan();
            this.notePad.adjustPan(true, 0.0F);
            this.notePad.clampPadBounds();
            if (this.notePad.zoomView != null) {
                this.notePad.zoomView.setTitleRect(new RectF(0.0F, 0.0F, this.notePad.titleRect.width(), this.notePad.titleRect.height()));
                RectF contentRect = new RectF(this.notePad.contentRect);
                // Shifts the content rect into pad-local coordinates; the zoom view height passed
                // next leaves out the title bar.
                contentRect.offset(-this.notePad.padRect.left, -this.notePad.padRect.top);
                this.notePad.zoomView.setContentRect(contentRect);
                this.notePad.zoomView.setViewSize((int) this.notePad.padRect.width(), (int) (this.notePad.padRect.height() - this.notePad.titleRect.height()));
            }

            this.notePad.updatePad();
            this.notePad.lastZoomMaxX = this.notePad.maxPanX;
            this.notePad.lastZoomMaxY = this.notePad.maxPanY;
            this.notePad.lastZoom = this.notePad.zoomScale;
            this.notePad.invalidate();
        }

    }
}
