/*
 * Computes and draws horizontal and vertical scroll bar rectangles for a scrolled view, then stops
 * showing them once scrolling pauses. Callers set the view and content sizes, then call
 * setScrollPosition on each scroll. draw paints the bars only while the drawer is visible and a
 * recent update is pending. Each update posts a delayed message 0 on this Handler, and when it
 * arrives the bars stop drawing and the OnHideListener is notified.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

class ScrollBarDrawer extends Handler {
    private static final int SCROLL_PADDING = 10;
    private static final int SHADOW_PADDING = 10;
    private int viewWidth;
    private int viewHeight;
    private int contentWidth;
    private int contentHeight;
    private float scrollX;
    private float scrollY;
    private float horizontalRatio;
    private float verticalRatio;
    private boolean visible = false;
    private boolean verticalEnabled = true;
    private boolean horizontalEnabled = true;
    private boolean fading = false;
    private Rect horizontalBounds = new Rect();
    private Rect verticalBounds = new Rect();
    private Paint paint = new Paint();
    private final OnHideListener listener;

    public ScrollBarDrawer(ScrollBarDrawer.OnHideListener listener) {
        this.paint.setColor(-2141233313);
        this.listener = listener;
    }

    public void release() {
        this.horizontalBounds = null;
        this.verticalBounds = null;
        this.paint = null;
    }

    public boolean draw(Canvas canvas) {
        boolean drawn = false;
        // Drawing needs both setVisible(true) and a scroll update in the last 300 ms; a bar whose
        // ratio is 0 or less is skipped, but true is still returned while that window is open.
        if (this.visible && this.fading) {
            if (this.horizontalEnabled && this.horizontalRatio > 0.0F) {
                canvas.drawRect(this.horizontalBounds, this.paint);
            }

            if (this.verticalEnabled && this.verticalRatio > 0.0F) {
                canvas.drawRect(this.verticalBounds, this.paint);
            }

            drawn = true;
        }

        return drawn;
    }

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public void setContentSize(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    /**
     * A ratio above zero enables a bar. Its length is the view size squared over the content size,
     * in integer arithmetic, so view width 500 with content 2000 gives 125.
     */
    public void setScrollPosition(float scrollX, float scrollY, float horizontalRatio, float verticalRatio) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.horizontalRatio = horizontalRatio;
        this.verticalRatio = verticalRatio;
        if (this.horizontalRatio > 0.0F && this.contentWidth > 0) {
            int barLength = this.viewWidth * this.viewWidth / this.contentWidth;
            // The start is the free track (view minus bar plus one) times scrollX over
            // horizontalRatio, truncated; for example, track 376 with ratio 1500 and scrollX 750
            // gives 188.
            int barStart = (int) ((this.viewWidth - barLength + 1) / this.horizontalRatio * this.scrollX);
            // The horizontal bar is 10 pixels thick and sits 10 pixels above the bottom edge; when
            // the ratio or the content size is zero, the old bounds are kept.
            this.horizontalBounds.set(barStart, this.viewHeight - 10 - 10, barLength + barStart, this.viewHeight - 10);
        }

        if (this.verticalRatio > 0.0F && this.contentHeight > 0) {
            int barLength = this.viewHeight * this.viewHeight / this.contentHeight;
            int barStart = (int) ((this.viewHeight - barLength + 1) / this.verticalRatio * this.scrollY);
            // The vertical bar mirrors this along the right edge: 10 pixels thick and 10 pixels in
            // from it.
            this.verticalBounds.set(this.viewWidth - 10 - 10, barStart, this.viewWidth - 10, barLength + barStart);
        }

        // Only a visible drawer restarts the 300 ms timer, and the pending message 0 is removed
        // first, so steady scrolling keeps the bars shown until 300 ms after the last update.
        if (this.visible) {
            this.fading = true;
            this.removeMessages(0);
            this.sendEmptyMessageDelayed(0, 300L);
        }

    }

    /**
     * Turning visibility on does not show the bars until the next setScrollPosition, while turning
     * it off stops drawing at once.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVerticalEnabled(boolean enabled) {
        this.verticalEnabled = enabled;
    }

    public boolean isVerticalEnabled() {
        return this.verticalEnabled;
    }

    public void setHorizontalEnabled(boolean enabled) {
        this.horizontalEnabled = enabled;
    }

    public boolean isHorizontalEnabled() {
        return this.horizontalEnabled;
    }

    // Stops drawing the bars after the scroll delay and notifies the listener.
    @Override
    public void handleMessage(Message message) {
        this.fading = false;
        if (this.listener != null) {
            this.listener.onHide();
        }
    }

    /**
     * Called on the thread whose Looper this Handler was built with, each time the hide delay runs
     * out.
     */
    public interface OnHideListener {
        void onHide();
    }
}
