package com.alralix.hjms.view;

import android.view.View;

class ReportTabClickListener implements View.OnClickListener {
    final PagerSlidingTabStripReport report;
    final int index;

    ReportTabClickListener(PagerSlidingTabStripReport pagerslidingtabstripreport, int i) {
        report = pagerslidingtabstripreport;
        index = i;
    }

    @Override
    public void onClick(View view) {
        // Passing false jumps straight to the page with no scroll animation.
        report.pager.setCurrentItem(index, false);
    }
}
