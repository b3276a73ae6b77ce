package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tab row of the report list: a PagerSlidingTabStrip whose tabs turn the pager without the
 * scrolling animation.
 */
public class PagerSlidingTabStripReport extends PagerSlidingTabStrip {

    public PagerSlidingTabStripReport(Context context) {
        super(context);
    }

    public PagerSlidingTabStripReport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View.OnClickListener createTabClickListener(int index) {
        return new ReportTabClickListener(this, index);
    }

    /** same as setTextColorResources */
    public void setTabTextColorResources(int unselectedResId, int selectedResId) {
        setTextColorResources(unselectedResId, selectedResId);
    }
}
