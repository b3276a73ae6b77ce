/*
 * Sizes the month and week calendar pagers from the height of one rendered row, read from the
 * first child of the month pager's first page. The month pager gets six rows and the week pager
 * one, and listOffset is the five-row difference; e.g. 40 px rows give 240, 40 and 200. It reads a
 * laid-out height, then ends by selecting the current year, month and day.
 */
package com.alralix.hjms.activity;

import android.view.ViewGroup;

class ScheduleLayoutRunnable implements Runnable {
    final MyScheduleActvity activity;

    ScheduleLayoutRunnable(MyScheduleActvity myScheduleActvity) {
        this.activity = myScheduleActvity;
    }

    @Override
    public void run() {
        ViewGroup layout = (ViewGroup) this.activity.monthPager.getChildAt(0);
        this.activity.monthPanelHeight = layout.getChildAt(0).getHeight();
        ViewGroup.LayoutParams paramsMonth = this.activity.monthPager.getLayoutParams();
        paramsMonth.height = this.activity.monthPanelHeight * 6;
        this.activity.monthPager.setLayoutParams(paramsMonth);
        ViewGroup.LayoutParams paramsWeek = this.activity.weekPager.getLayoutParams();
        paramsWeek.height = this.activity.monthPanelHeight;
        this.activity.weekPager.setLayoutParams(paramsWeek);
        this.activity.listOffset = this.activity.monthPanelHeight * 5;
        // monthOffset is the selected day's row (dayOffset) times the row height, e.g. row 3 of
        // 40 px gives 120.
        this.activity.monthOffset = this.activity.monthPanelHeight * this.activity.monthAdapter.dayOffset;
        this.activity.monthAdapter.selectDate(this.activity.currentYear, this.activity.currentMonth, this.activity.selectedDay);
    }
}
