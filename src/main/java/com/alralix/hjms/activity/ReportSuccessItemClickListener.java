/*
 * Item click listener for the report success list. onItemClick has an empty body, so taps change
 * nothing.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class ReportSuccessItemClickListener implements AdapterView.OnItemClickListener {
    final ReportSuccessActivity activity;

    ReportSuccessItemClickListener(ReportSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
