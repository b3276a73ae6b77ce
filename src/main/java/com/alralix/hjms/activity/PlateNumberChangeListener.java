/*
 * Receives the time picked in DateTimePickerDialog for AboutOrderCarActivity. It stores day, hour
 * and minute joined with no separator in selectedTime, shows the formatDate version of it in
 * tvTime, and enables or disables btnOrder.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;

import com.alralix.hjms.R;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.view.DateTimePickerDialog;

class PlateNumberChangeListener
    implements DateTimePickerDialog.OnTimeSelectListener
{

    PlateNumberChangeListener(AboutOrderCarActivity aboutOrderCarActivity)
    {
        activity = aboutOrderCarActivity;
    }

    @Override
    public void onTimeSelected(String day, String hour, String minute)
    {
        activity.selectedTime = (new StringBuilder()).append(day).append(hour).append(minute).toString();
        activity.tvTime.setText(DateTimeUtils.formatDate(activity.selectedTime));
        // The order button is enabled only once both address and time are filled in
        if (!TextUtils.isEmpty(activity.etAddress.getText().toString().trim()) && !TextUtils.isEmpty(activity.selectedTime))
        {
            activity.btnOrder.setClickable(true);
            activity.btnOrder.setBackgroundResource(R.drawable.login_button);
        } else
        {
            activity.btnOrder.setBackgroundResource(R.drawable.ground_gray_bg);
            activity.btnOrder.setClickable(false);
        }
    }

    final AboutOrderCarActivity activity;
}
