package com.alralix.hjms.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.alralix.hjms.view.PagerSlidingTabStrip;

/**
 * The tab row over the gallery pager (one tab per page title); it is PagerSlidingTabStrip.
 */
public class TabPageIndicator extends PagerSlidingTabStrip {

    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
