/*
 * Moves the report tab strip's pager to the tab index fixed at construction, passing false as the
 * second argument of setCurrentItem.
 */
package com.alralix.hjms.view;

import android.view.View;

class ReportTabClickListener implements View.OnClickListener {
    final PagerSlidingTabStripReport report;
    final int index;

    ReportTabClickListener(PagerSlidingTabStripReport pagerSlidingTabStripReport, int tabIndex) {
        report = pagerSlidingTabStripReport;
        index = tabIndex;
    }

    @Override
    public void onClick(View view) {
        report.pager.setCurrentItem(index, false);
    }
}
