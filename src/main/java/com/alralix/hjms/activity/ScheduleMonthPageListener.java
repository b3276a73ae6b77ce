/*
 * On each page selection it tells weekAdapter to select that page. When a scroll has set
 * scrollEnabled, it also rebuilds selectedDate from the week pager's current week and sets the
 * header from weekIndexer. It then moves the month pager to that date without animation and loads
 * the schedule if pagerListenersPending is set.
 */
package com.alralix.hjms.activity;

import android.support.v4.view.ViewPager;

import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.calendar.CalendarRange;

class ScheduleMonthPageListener implements ViewPager.OnPageChangeListener {
    final MyScheduleActvity activity;

    ScheduleMonthPageListener(MyScheduleActvity myScheduleActvity) {
        this.activity = myScheduleActvity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any scroll re-enables the selection handling that ScheduleCalendarListener.onHide turns
        // off.
        this.activity.scrollEnabled = true;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.weekAdapter.selectWeek(position);
        if (this.activity.scrollEnabled) {
            int[] dateParts = this.activity.weekAdapter.getWeekDate(this.activity.weekPager.getCurrentItem());
            // The month from getWeekDate is 0-based, so 1 is added before padding; e.g. parts {Y,
            // 2, 9} give Y-03-09.
            this.activity.selectedDate = dateParts[0] + "-" + this.activity.padTwoDigits("" + (dateParts[1] + 1)) + "-" + this.activity.padTwoDigits("" + dateParts[2]);
            this.activity.headerTimeText.setText(this.activity.weekIndexer.getTitle(position));
            if (dateParts[0] >= CalendarRange.MIN_YEAR) {
                int monthPosition = this.activity.monthIndexer.getPosition(dateParts[0], dateParts[1]);
                this.activity.monthAdapter.selectDate(dateParts[0], dateParts[1], dateParts[2]);
                this.activity.monthPager.setCurrentItem(monthPosition, false);
            }
            // Loads the schedule only for the first selection after pagerListenersPending is set,
            // then clears it.
            if (this.activity.pagerListenersPending) {
                this.activity.pagerListenersPending = false;
                LogUtil.verbose("butcher", "mSelectTime--280-->" + this.activity.selectedDate);
                this.activity.loadScheduleList(this.activity.selectedDate);
            }
        }
    }
}
