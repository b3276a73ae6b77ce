/*
 * Writes the picked date and time into dateText as year/month/day hour:minute, passing month, day,
 * hour and minute each through padTwoDigits. It also logs the choice.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ChangeDateDialog;

class ScheduleDateSelectedListener implements ChangeDateDialog.OnDateSelectedListener {
    final ScheduleAddRemindActivity activity;

    ScheduleDateSelectedListener(ScheduleAddRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String year, String month, String date, String hour, String minte) {
        activity.dateText.setText(year + "/" + activity.padTwoDigits(month) + "/" + activity.padTwoDigits(date) + " " + activity.padTwoDigits(hour) + ":" + activity.padTwoDigits(minte));
        // The log line passes month and day raw and puts -- between the date and the time.
        LogUtil.verbose("butcher", year + "/" + month + "/" + date + "--" + activity.padTwoDigits(hour) + ":" + activity.padTwoDigits(minte));
    }
}
