/*
 * Keeps MyScheduleActvity in step when its pager changes page: each selection marks that page's
 * day in monthAdapter. When a scroll happened since the last calendar change, it also rebuilds
 * selectedDate from monthIndexer and sets the header title. It loads the schedule only if
 * pagerListenersPending is set.
 */
package com.alralix.hjms.activity;

import android.support.v4.view.ViewPager;

import com.alralix.hjms.util.LogUtil;

class ScheduleDayPageListener implements ViewPager.OnPageChangeListener {
    final MyScheduleActvity activity;

    ScheduleDayPageListener(MyScheduleActvity myScheduleActvity) {
        this.activity = myScheduleActvity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any scroll marks a sync as pending; ScheduleCalendarListener.onChange clears it again.
        this.activity.hasPendingSync = true;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.monthAdapter.selectPageDay(position);
        int row = this.activity.monthAdapter.selectedDay;
        if (this.activity.hasPendingSync) {
            // The date prefix for the page gets selectedDay appended, padded to two digits, e.g. 7
            // becomes "07".
            int[] yearMonth = this.activity.monthIndexer.getDate(position);
            this.activity.selectedDate = yearMonth[0] + "-" + this.activity.padTwoDigits("" + (yearMonth[1] + 1)) + "-"
                    + this.activity.padTwoDigits("" + row);
            this.activity.headerTimeText.setText(this.activity.monthIndexer.getTitle(position));
            // pagerListenersPending is cleared before loading, so only the first qualifying
            // selection triggers loadScheduleList.
            if (this.activity.pagerListenersPending) {
                this.activity.pagerListenersPending = false;
                LogUtil.verbose("butcher", "mSelectTime--244-->" + this.activity.selectedDate);
                this.activity.loadScheduleList(this.activity.selectedDate);
            }
        }
    }
}
