/*
 * Opens ProgressDetailsActivity for one progress entry. It passes the building record, the entry's
 * position, and the activity's customerName and hidingPhone values.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alralix.hjms.model.CustomerDetailsData;

class ProgressDetailClickListener implements View.OnClickListener {
    final ReportDetailActivity activity;
    final CustomerDetailsData building;
    final int position;

    ProgressDetailClickListener(ReportDetailActivity activity, CustomerDetailsData building, int position) {
        this.activity = activity;
        this.building = building;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProgressDetailsActivity.class);
        Bundle b = new Bundle();
        // The building travels as a Serializable extra, so CustomerDetailsData must stay
        // serializable for this extra to work.
        b.putSerializable("customerDetailsDataList", building);
        b.putInt("position", position);
        b.putString("name", activity.customerName);
        b.putString("phone", activity.hidingPhone);
        intent.putExtras(b);
        activity.launch(intent);
    }
}
