package com.alralix.hjms.wheelview.widget.view;

/**
 * Told by a WheelView when a scroll by the user starts and when the wheel has settled on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
