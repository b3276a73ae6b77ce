package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ranking screen's pager, whose swiping can be turned off; it is MyViewPager.
 */
public class ControlScrollViewPager extends MyViewPager {

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
