/*
 * Receives a date from the picker and, according to the picker's time flag, stores it as the visit
 * begin date or end date of AddFillingCustomerActivity. Picking a begin date clears the end field
 * and clears the flag, so the next pick sets the end date.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.view.DateTimePicker;

class AddFillingCustomerTimeSelectListener implements DateTimePicker.DateSelectListener {

    final AddFillingCustomerActivity activity;

   AddFillingCustomerTimeSelectListener(AddFillingCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onDateSelected(String year, String month, String date) {
        if (activity.timePicker.getTimeFlag()) {
            activity.visitBeginYear = year;
            activity.visitBeginMonth = month;
            activity.visitBeginDay = date;
            activity.beginTimeView.setText(DateTimeUtils.format(year + month + date));
            // Stored as the year, a comma, then month and day joined; parts YYYY, MM and DD give
            // YYYY,MMDD, while the display uses DateTimeUtils.format of YYYYMMDD.
            activity.beginTime = (year + "," + (month + date));
            activity.setBeginTime(activity.beginTime);
            activity.endTimeView.setBackgroundDrawable(null);
            activity.endTimeView.setText("选择时间");
            activity.timePicker.setTime_flag(false);
        } else {
            activity.visitEndYear = year;
            activity.visitEndMonth = month;
            activity.visitEndDay = date;
            activity.endTime = (year + "," + (month + date));
            activity.endTimeView.setText(DateTimeUtils.format(year + month + date));
            activity.setEndTime(activity.endTime);
        }
    }
}
