/*
 * Fills WeekWorkFragment with one week's work report when the request returns. On success it
 * stores the data and the server's date range, computes the label range and the lastDate and
 * currentDate strings, and shows or hides the next-week arrow. Each counter is then written with a
 * colour for zero or non-zero, and each change code picks an arrow image. The constructor's
 * startDate and endDate are the dates the request was made for; both empty means no week was
 * chosen. Failed responses and network errors leave the fragment unchanged.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.model.DataResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.StringUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

class WeekDataCallback extends NetManager.ResultCallback<DataResult> {
    final WeekWorkFragment fragment;
    /**
     * Requested range start. An empty value together with an empty endDate selects the branch that
     * takes the range from the server.
     */
    final String startDate;
    final String endDate;

    WeekDataCallback(WeekWorkFragment fragment, String startDate, String endDate) {
        this.fragment = fragment;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onSuccess(DataResult result, ResponseInfo<String> responseInfo) {
        DataResult dataResult = result;
        if (dataResult.getSuccess()) {
            // workData and the server range are stored before the branch, because both branches
            // and the counter section below read them.
            fragment.workData = dataResult.getData();
            fragment.startDate = fragment.workData.getDateStart();
            fragment.endDate = fragment.workData.getDateEnd();
            // With no requested dates, both the report and the labels use the server's dateStart
            // and dateEnd.
            if ("".equals(startDate) && "".equals(endDate)) {
                fragment.shareView.bindReport(1, dataResult, fragment.startDate,
                        fragment.endDate);
                try {
                    Date startDay = fragment.dateFormat.parse(fragment.startDate);
                    Date endDay = fragment.dateFormat.parse(fragment.endDate);
                    // Both branches leave calendar on the range's end date, the position from
                    // which WeekWorkHandler steps to a neighbouring week.
                    fragment.calendar.setTime(startDay);
                    fragment.rangeStart = fragment.dateLabelFormat
                            .format(fragment.calendar.getTime());
                    fragment.lastDate = fragment.dateFormat.format(startDay);
                    fragment.calendar.setTime(endDay);
                    fragment.rangeEnd = fragment.dateLabelFormat.format(endDay);
                    fragment.currentDate = fragment.dateFormat.format(endDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // In this branch the next-week arrow is always hidden.
                fragment.workNextArrow.setVisibility(View.INVISIBLE);
            } else {
                // Here the report is bound with the requested dates, not the dates the server
                // returned.
                fragment.shareView.bindReport(1, dataResult, startDate,
                        endDate);
                // Declared outside the try so that the arrow comparison after it can read the
                // parsed end date.
                Date endDay = null;
                try {
                    Date startDay = fragment.dateFormat.parse(startDate);
                    endDay = fragment.dateFormat.parse(endDate);
                    // The label start is snapped to the Sunday on or before startDay, with the time
                    // cleared, but lastDate keeps startDay itself. For example, a Wednesday startDay is
                    // labelled with the preceding Sunday.
                    fragment.calendar.setTime(startDay);
                    // The first day of the week is set to Sunday before DAY_OF_WEEK, so the snap
                    // moves within a Sunday-to-Saturday week.
                    fragment.calendar.setFirstDayOfWeek(GregorianCalendar.SUNDAY);
                    fragment.calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
                    fragment.calendar.set(GregorianCalendar.MINUTE, 0);
                    fragment.calendar.set(GregorianCalendar.SECOND, 0);
                    fragment.calendar.set(GregorianCalendar.DAY_OF_WEEK,
                            GregorianCalendar.SUNDAY);
                    fragment.rangeStart = fragment.dateLabelFormat
                            .format(fragment.calendar.getTime());
                    fragment.lastDate = fragment.dateFormat.format(startDay);
                    // Setting endDay undoes the Sunday snap, so the calendar again ends on the
                    // range's end date.
                    fragment.calendar.setTime(endDay);
                    fragment.rangeEnd = fragment.dateLabelFormat.format(endDay);
                    fragment.currentDate = fragment.dateFormat.format(endDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // end (Saturday) of the current week
                final Date todayWeekend = new Date();
                // Today is snapped to its Sunday the same way and then moved six days forward;
                // e.g. today on a Wednesday gives the Saturday of that week.
                fragment.todayCalendar.setTime(todayWeekend);
                fragment.todayCalendar.setFirstDayOfWeek(GregorianCalendar.SUNDAY);
                fragment.todayCalendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
                fragment.todayCalendar.set(GregorianCalendar.MINUTE, 0);
                fragment.todayCalendar.set(GregorianCalendar.SECOND, 0);
                fragment.todayCalendar.set(GregorianCalendar.DAY_OF_WEEK,
                        GregorianCalendar.SUNDAY);
                fragment.todayCalendar.add(GregorianCalendar.DATE, 6);
                final Date date = (Date) fragment.todayCalendar.getTime().clone();
                // The arrow is shown only when the range's end timestamp is strictly before this
                // Saturday's timestamp.
                if (endDay.getTime() < date.getTime()) {
                    fragment.workNextArrow.setVisibility(View.VISIBLE);
                } else {
                    fragment.workNextArrow.setVisibility(View.INVISIBLE);
                }
                // When currentDate formats to the same text as this Saturday, the arrow is hidden
                // even if the timestamp comparison made it visible.
                String endStr = fragment.dateFormat.format(date);
                if (fragment.currentDate.equals(endStr)) {
                    fragment.workNextArrow.setVisibility(View.INVISIBLE);
                }
            }
            // The label joins the two dateLabelFormat strings with a dash, from whichever branch
            // ran.
            fragment.workTimeText.setText(fragment.rangeStart + "-"
                    + fragment.rangeEnd);
            fragment.performanceText.setText(fragment.workData.getPerformance());
            // Appending "" hands setText a string instead of a numeric value.
            fragment.reportCountText.setText(fragment.workData.getRecomNum() + "");
            // A zero count gets one colour and any other count a second colour; every counter
            // below uses the same pair.
            if (fragment.workData.getRecomNum() == 0) {
                fragment.reportCountText.setTextColor(0xffaeaeae);
            } else {
                fragment.reportCountText.setTextColor(0xff1e9dea);
            }
            // Change codes 0, 1 and 2 choose the green, equality and orange arrow images. Any
            // other code leaves the arrow's current background as it was. Each change field below
            // follows the same mapping.
            if (fragment.workData.getRecmChange() == 0) {
                fragment.reportArrow.setBackgroundResource(R.mipmap.green_arrows);
            } else if (fragment.workData.getRecmChange() == 1) {
                fragment.reportArrow.setBackgroundResource(R.mipmap.equality_arrows);
            } else if (fragment.workData.getRecmChange() == 2) {
                fragment.reportArrow.setBackgroundResource(R.mipmap.orange_arrows);
            }
            fragment.lookedCountText.setText(fragment.workData.getGuidNum() + "");
            if (fragment.workData.getGuidNum() == 0) {
                fragment.lookedCountText.setTextColor(0xffaeaeae);
            } else {
                fragment.lookedCountText.setTextColor(0xff1e9dea);
            }
            if (fragment.workData.getLookChange() == 0) {
                // The look-change code sets the image on lookedArrowUnused.
                fragment.lookedArrowUnused.setBackgroundResource(R.mipmap.green_arrows);
            } else if (fragment.workData.getLookChange() == 1) {
                fragment.lookedArrowUnused.setBackgroundResource(R.mipmap.equality_arrows);
            } else if (fragment.workData.getLookChange() == 2) {
                fragment.lookedArrowUnused.setBackgroundResource(R.mipmap.orange_arrows);
            }
            fragment.recognizedCountText
                    .setText(fragment.workData.getRowcardNum() + "");
            if (fragment.workData.getRowcardNum() == 0) {
                fragment.recognizedCountText.setTextColor(0xffaeaeae);
            } else {
                fragment.recognizedCountText.setTextColor(0xff1e9dea);
            }
            if (fragment.workData.getRowcardChange() == 0) {
                // The three secondary counters use the small versions of the arrow images.
                fragment.recognizedArrow
                        .setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.workData.getRowcardChange() == 1) {
                fragment.recognizedArrow
                        .setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.workData.getRowcardChange() == 2) {
                fragment.recognizedArrow
                        .setBackgroundResource(R.mipmap.orange_arrows_small);
            }
            fragment.subscribedCountText
                    .setText(fragment.workData.getSubscribeNum() + "");
            if (fragment.workData.getSubscribeNum() == 0) {
                fragment.subscribedCountText.setTextColor(0xffaeaeae);
            } else {
                fragment.subscribedCountText.setTextColor(0xff1e9dea);
            }
            if (fragment.workData.getSubscribeChange() == 0) {
                fragment.subscribedArrow
                        .setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.workData.getSubscribeChange() == 1) {
                fragment.subscribedArrow
                        .setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.workData.getSubscribeChange() == 2) {
                fragment.subscribedArrow
                        .setBackgroundResource(R.mipmap.orange_arrows_small);
            }
            fragment.signedCountText.setText(fragment.workData.getSignNum() + "");
            if (fragment.workData.getSignNum() == 0) {
                fragment.signedCountText.setTextColor(0xffaeaeae);
            } else {
                fragment.signedCountText.setTextColor(0xff1e9dea);
            }
            if (fragment.workData.getSignChange() == 0) {
                fragment.signedArrow
                        .setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.workData.getSignChange() == 1) {
                fragment.signedArrow
                        .setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.workData.getSignChange() == 2) {
                fragment.signedArrow
                        .setBackgroundResource(R.mipmap.orange_arrows_small);
            }
            // An empty look rate is shown as "0.00%" in the zero colour.
            String lookedRate = fragment.workData.getLookRate();
            if (StringUtils.isEmpty(lookedRate)) {
                lookedRate = "0.00%";
                fragment.lookedRateText.setTextColor(0xffaeaeae);
            } else {
                fragment.lookedRateText.setTextColor(0xff1e9dea);
            }
            // A server value of exactly "0.00%" also gets the zero colour, overriding the
            // non-empty colour set just above.
            if ("0.00%".equals(lookedRate)) {
                fragment.lookedRateText.setTextColor(0xffaeaeae);
            }
            fragment.lookedRateText.setText(lookedRate);
            if (fragment.workData.getLookRateChange() == 0) {
                fragment.lookedRateArrow
                        .setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.workData.getLookRateChange() == 1) {
                fragment.lookedRateArrow
                        .setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.workData.getLookRateChange() == 2) {
                fragment.lookedRateArrow
                        .setBackgroundResource(R.mipmap.orange_arrows_small);
            }
            // Same rule as the look rate: empty shows "0.00%", and both empty and "0.00%" get the
            // zero colour.
            String completedRate = fragment.workData.getCompletedRate();
            if (StringUtils.isEmpty(completedRate)) {
                completedRate = "0.00%";
                fragment.completedRateText.setTextColor(0xffaeaeae);
            } else {
                fragment.completedRateText.setTextColor(0xff1e9dea);
            }
            if ("0.00%".equals(completedRate)) {
                fragment.completedRateText.setTextColor(0xffaeaeae);
            }
            fragment.completedRateText.setText(completedRate);
            if (fragment.workData.getCompletedRateChange() == 0) {
                fragment.completedRateArrow
                        .setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.workData.getCompletedRateChange() == 1) {
                fragment.completedRateArrow
                        .setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.workData.getCompletedRateChange() == 2) {
                fragment.completedRateArrow
                        .setBackgroundResource(R.mipmap.orange_arrows_small);
            }
        }
    }

    /**
     * Network errors leave every field and view as it was.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
