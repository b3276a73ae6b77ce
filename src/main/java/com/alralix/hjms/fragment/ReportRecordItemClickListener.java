/*
 * Opens ProgressDetailsActivity for a tapped report record. It fetches the record from the
 * fragment's adapter and puts its buildingCustomerId and a position of -2 into a bundle. It then
 * starts the activity through the fragment with request code 101, so the result comes back to the
 * fragment.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.ProgressDetailsActivity;
import com.alralix.hjms.report.ReportRecordBean;
import com.alralix.hjms.util.LogUtil;

class ReportRecordItemClickListener implements AdapterView.OnItemClickListener {

    final ReportRecordFragment fragment;
    ReportRecordItemClickListener(ReportRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setClass(fragment.hostActivity, ProgressDetailsActivity.class);
        Bundle b = new Bundle();
        // List positions run one ahead of adapter items, so row 1 maps to item 0. A null item
        // opens nothing.
        ReportRecordBean mRecordBean = fragment.adapter
                .getItem(position - 1);
        if (mRecordBean != null) {
            LogUtil.debug("prf", "mRecordBean = " + mRecordBean);
            b.putString("buildingCustomerId",
                    mRecordBean.buildingCustomerId);
            b.putInt("position", -2);
            intent.putExtras(b);
            fragment.startActivityForResult(intent, 101);
        }
    }
}
