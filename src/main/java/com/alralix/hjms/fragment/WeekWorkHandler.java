/*
 * Moves WeekWorkFragment one week back (code 1) or one week forward (code 2) on the handler's
 * thread. It starts from the calendar position, which is the current range's last day. Each branch
 * rebuilds the label and date strings, reloads the report for the new range, and broadcasts the
 * new start date through the fragment's intent.
 */
package com.alralix.hjms.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.GregorianCalendar;

class WeekWorkHandler extends Handler {
    final WeekWorkFragment fragment;

    WeekWorkHandler(WeekWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.shareView.showPreviousWeek();
                // Going back 13 days from the current week's last day reaches the previous week's
                // first day. E.g. from Saturday the 20th it moves to Sunday the 7th, and adding 6
                // below gives Saturday the 13th.
                fragment.calendar.add(GregorianCalendar.DATE, -13);
                fragment.rangeStart = fragment.dateLabelFormat
                        .format(fragment.calendar.getTime());
                fragment.lastDate = fragment.dateFormat.format(fragment.calendar
                        .getTime());
                // This leaves calendar on the new week's last day, the position the next step
                // expects.
                fragment.calendar.add(GregorianCalendar.DATE, 6);
                fragment.rangeEnd = fragment.dateLabelFormat.format(fragment.calendar
                        .getTime());
                fragment.currentDate = fragment.dateFormat.format(fragment.calendar
                        .getTime());
                fragment.workTimeText.setText(fragment.rangeStart + "-"
                        + fragment.rangeEnd);
                // lastDate and currentDate, both formatted with dateFormat, are passed as the
                // report range.
                fragment.loadReport(fragment.lastDate, fragment.currentDate);
                // The fragment reuses one intent object, and each step replaces its transmitDate
                // extra.
                fragment.intent.putExtra("transmitDate", fragment.lastDate);
                fragment.getActivity().sendBroadcast(fragment.intent);
                break;
            case 2:
                fragment.shareView.showNextWeek();
                // One day past the current week's last day is the next week's first day; e.g.
                // Saturday the 20th moves to Sunday the 21st, and adding 6 gives Saturday the
                // 27th.
                fragment.calendar.add(GregorianCalendar.DATE, 1);
                fragment.rangeStart = fragment.dateLabelFormat
                        .format(fragment.calendar.getTime());
                fragment.lastDate = fragment.dateFormat.format(fragment.calendar
                        .getTime());
                fragment.calendar.add(GregorianCalendar.DATE, 6);
                fragment.rangeEnd = fragment.dateLabelFormat.format(fragment.calendar
                        .getTime());
                fragment.currentDate = fragment.dateFormat.format(fragment.calendar
                        .getTime());
                fragment.workTimeText.setText(fragment.rangeStart + "-"
                        + fragment.rangeEnd);
                fragment.loadReport(fragment.lastDate, fragment.currentDate);
                fragment.intent.putExtra("transmitDate", fragment.lastDate);
                fragment.getActivity().sendBroadcast(fragment.intent);
                break;
            default:
                break;
        }
        // Codes other than 1 and 2 pass through with no change.
        super.handleMessage(msg);
    }
}
