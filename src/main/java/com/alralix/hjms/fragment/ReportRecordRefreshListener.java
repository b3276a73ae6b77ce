/*
 * Reloads the report records on every click by calling loadRecords(false, true) on the fragment.
 */
package com.alralix.hjms.fragment;

import android.view.View;

class ReportRecordRefreshListener implements View.OnClickListener {

    final ReportRecordFragment fragment;
    ReportRecordRefreshListener(ReportRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadRecords(false, true);
    }
}
