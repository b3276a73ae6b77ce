package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rolling pager of houses: a RollingViewPagerView turned by RollingHouseAutoScroll.
 */
public class RollingHousePagerView extends RollingViewPagerView {

    public RollingHousePagerView(Context context) {
        this(context, null);
    }

    public RollingHousePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoScrollRunnable = new RollingHouseAutoScroll(this);
    }
}
