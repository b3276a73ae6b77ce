/*
 * Grows MyScheduleActvity's parentLayout by listOffset: the new height is its measured height plus
 * listOffset, cast to int, so it gives a real size only once the view has been measured.
 */
package com.alralix.hjms.activity;

import android.view.ViewGroup;

class ScheduleHeightRunnable implements Runnable {
    final MyScheduleActvity activity;

    ScheduleHeightRunnable(MyScheduleActvity myScheduleActvity) {
        this.activity = myScheduleActvity;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = this.activity.parentLayout.getLayoutParams();
        layoutParams.height = (int) (this.activity.parentLayout.getMeasuredHeight() + this.activity.listOffset);
        this.activity.parentLayout.setLayoutParams(layoutParams);
    }
}
