/*
 * Opens a screen for a tapped schedule row: a placeholder row flagged by getNoData opens
 * ScheduleAddRemindActivity for the selected date, and any other row opens RemindDetailsActivity
 * with the ScheduleRemind passed as a Serializable extra.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.remind.ScheduleRemind;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final MyScheduleActvity activity;

    ScheduleItemClickListener(MyScheduleActvity myScheduleActvity) {
        this.activity = myScheduleActvity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the parent's adapter at the tapped position and is cast to
        // ScheduleRemind.
        ScheduleRemind data = (ScheduleRemind) parent.getAdapter().getItem(position);
        if (data.getNoData()) {
            Intent intent = new Intent(this.activity.context, ScheduleAddRemindActivity.class);
            intent.putExtra("time", this.activity.selectedDate);
            this.activity.launch(intent);
            return;
        }
        Intent it = new Intent(this.activity.context, RemindDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("wentiInfo", data);
        it.putExtras(bundle);
        this.activity.launch(it);
    }
}
