/*
 * Steps WorkFragment's calendar one day back (code 1) or one day forward (code 2). The new day is
 * reformatted into queryDate and tempDate, data is reloaded for tempDate, and tempDate is
 * broadcast through refreshIntent.
 */
package com.alralix.hjms.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.GregorianCalendar;

class WorkHandler extends Handler {
    final WorkFragment fragment;

    WorkHandler(WorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.shareView.showPreviousWeek();
                // The handler moves a single day; e.g. the 15th becomes the 14th.
                fragment.calendar.add(GregorianCalendar.DATE, -1);
                fragment.lastDate = fragment.calendar.getTime();
                fragment.queryDate = fragment.dayFormat.format(fragment.lastDate);
                fragment.tempDate = fragment.dateFormat
                        .format(fragment.lastDate);
                // loadData gets the dateFormat string, while queryDate holds the dayFormat form of
                // the same day.
                fragment.loadData(fragment.tempDate);
                // The same refreshIntent is reused, and putExtra replaces the previous
                // transmitDate.
                fragment.refreshIntent.putExtra("transmitDate", fragment.tempDate);
                fragment.getActivity().sendBroadcast(fragment.refreshIntent);
                break;
            case 2:
                fragment.shareView.showNextWeek();
                fragment.calendar.add(GregorianCalendar.DATE, 1);
                fragment.lastDate = fragment.calendar.getTime();
                fragment.queryDate = fragment.dayFormat.format(fragment.lastDate);
                fragment.tempDate = fragment.dateFormat
                        .format(fragment.lastDate);
                fragment.loadData(fragment.tempDate);
                fragment.refreshIntent.putExtra("transmitDate", fragment.tempDate);
                fragment.getActivity().sendBroadcast(fragment.refreshIntent);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
