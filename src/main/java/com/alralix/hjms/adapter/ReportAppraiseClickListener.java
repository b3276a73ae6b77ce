/*
 * Holds the ReportRecordAdapter it was created for and serves as the click listener on each report
 * row's appraise-confirm view.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class ReportAppraiseClickListener implements View.OnClickListener {
    final ReportRecordAdapter adapter;

    ReportAppraiseClickListener(ReportRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
