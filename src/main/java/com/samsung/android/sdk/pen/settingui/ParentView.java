package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container of a setting panel. A child that must keep its gesture, such as a slider, asks it
 * through requestDisallowInterceptTouchEvent not to take the touch away.
 */
class ParentView extends FrameLayout {
    public ParentView(Context context) {
        super(context);
    }
}
