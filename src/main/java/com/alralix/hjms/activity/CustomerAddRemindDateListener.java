/*
 * Receives the date and time picked in a ChangeDateDialog. It writes them into
 * CustomerAddRemindActivity's dateText as year/month/day hour:min, passing each part except the
 * year through the activity's padTwoDigits helper.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ChangeDateDialog;

class CustomerAddRemindDateListener implements ChangeDateDialog.OnDateSelectedListener {

    final CustomerAddRemindActivity activity;

    CustomerAddRemindDateListener(CustomerAddRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String year, String month, String day, String hour, String min) {
        activity.dateText.setText(year + "/" + activity.padTwoDigits(month) + "/"
                + activity.padTwoDigits(day) + " " + activity.padTwoDigits(hour) + ":"
                + activity.padTwoDigits(min));

        // The same values are logged under the butcher tag with a dash between every part.
        LogUtil.verbose("butcher", year + "-" + activity.padTwoDigits(month) + "-"
                + activity.padTwoDigits(day) + "-" + activity.padTwoDigits(hour) + "-"
                + activity.padTwoDigits(min));
    }
}
