package com.alralix.hjms.wheelview.widget.view;

/**
 * Told by a WheelView each time its current item changes, while scrolling and when set in code.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
