package com.alralix.hjms.view.calendar;

import android.view.View;

/**
 * Told of the day tapped on a month or week page; month is 0-based.
 */
public interface DateSelectListener {

    void onDateSelected(View view, int year, int month, int day);
}
