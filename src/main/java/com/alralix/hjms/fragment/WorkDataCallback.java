/*
 * Callback that fills the work screen with one day's statistics from the server. It stores the
 * data, works out the shown date and the next-day arrow, then writes each count, rate and change
 * icon. The date passed in picks the path: an empty one means the server's start date is shown,
 * otherwise the requested date is parsed. Zero counts and rates that are empty or "0.00%" get one
 * text color and other values another, while change codes 0, 1 and 2 each pick an arrow image.
 * Errors and unsuccessful results change nothing.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.model.DataResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.StringUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class WorkDataCallback extends NetManager.ResultCallback<DataResult> {
    final WorkFragment fragment;
    /**
     * The requested day as text; when it equals "" the server's start date is shown instead.
     */
    final String date;

    WorkDataCallback(WorkFragment fragment, String date) {
        super();
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(DataResult dataResult, ResponseInfo<String> responseInfo) {
        if (dataResult.getSuccess()) {
            fragment.chartContainer = dataResult.getData();
            // currentDate is overwritten with the server's start date on both paths, before the
            // date branch reads it.
            fragment.currentDate = fragment.chartContainer.getDateStart();
            // Any non-empty date takes this branch, even one that fails to parse.
            if (!"".equals(date)) {
                // The shared report uses the requested date as both its start and its end.
                fragment.shareView.bindReport(0, dataResult, date, date);
                // parse starts as null and is set only by a successful parse.
                Date parse = null;
                try {
                    // A successful parse sets calendar, lastDate and queryDate together. A failure
                    // only prints the trace.
                    parse = fragment.dateFormat.parse(date);
                    fragment.calendar.setTime(parse);
                    fragment.lastDate = parse;
                    fragment.queryDate = fragment.dayFormat.format(parse);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // This local hides the date field. From here on it holds now minus one day.
                Date date = new Date();
                // weekCalendar keeps this yesterday value after the method returns.
                fragment.weekCalendar.setTime(date);
                fragment.weekCalendar.add(Calendar.DATE, -1);
                date = fragment.weekCalendar.getTime();
                // The next arrow is hidden once the shown day is at or after
                // yesterday at the current time of day. Otherwise it is shown.
                if (parse.getTime() >= date.getTime()) {
                    fragment.nextIcon.setVisibility(View.INVISIBLE);
                } else {
                    fragment.nextIcon.setVisibility(View.VISIBLE);
                }
                // If dateFormat renders both dates as the same text, the arrow is hidden even when
                // the time test above left it visible. For example, a day parsed to midnight
                // compared with yesterday at noon.
                if (fragment.dateFormat.format(parse).equals(fragment.dateFormat.format(date))) {
                    fragment.nextIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no requested day, the report uses currentDate for both its start and its
                // end.
                fragment.shareView.bindReport(0, dataResult, fragment.currentDate, fragment.currentDate);
                try {
                    // currentDate, just taken from the server, is parsed with dateFormat, and
                    // lastDate takes the calendar's resulting time.
                    fragment.calendar.setTime(fragment.dateFormat.parse(fragment.currentDate));
                    fragment.lastDate = fragment.calendar.getTime();
                    fragment.queryDate = fragment.dayFormat.format(fragment.lastDate);
                    // Only this path sets tempDate, which is the server's date reformatted by
                    // dateFormat.
                    fragment.tempDate = fragment.dateFormat.format(fragment.lastDate);
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                // Without a requested day, the next-day arrow is always hidden.
                fragment.nextIcon.setVisibility(View.INVISIBLE);
            }
            // queryDate comes from the parsed day through dayFormat on either path.
            fragment.timeText.setText(fragment.queryDate);
            fragment.performanceText.setText(fragment.chartContainer.getPerformance());
            fragment.reportCountText.setText("" + fragment.chartContainer.getRecomNum());
            // A zero count uses one color and any other count uses the other. The same rule
            // repeats for every count below.
            if (fragment.chartContainer.getRecomNum() == 0) {
                fragment.reportCountText.setTextColor(-5329234);
            } else {
                fragment.reportCountText.setTextColor(-14770710);
            }
            // Change codes 0, 1 and 2 pick the green, equality and orange arrows. Any other value
            // leaves the previous image in place.
            if (fragment.chartContainer.getRecmChange() == 0) {
                fragment.reportChangeIcon.setBackgroundResource(R.mipmap.green_arrows);
            } else if (fragment.chartContainer.getRecmChange() == 1) {
                fragment.reportChangeIcon.setBackgroundResource(R.mipmap.equality_arrows);
            } else if (fragment.chartContainer.getRecmChange() == 2) {
                fragment.reportChangeIcon.setBackgroundResource(R.mipmap.orange_arrows);
            }
            fragment.lookedCountText.setText("" + fragment.chartContainer.getGuidNum());
            if (fragment.chartContainer.getGuidNum() == 0) {
                fragment.lookedCountText.setTextColor(-5329234);
            } else {
                fragment.lookedCountText.setTextColor(-14770710);
            }
            if (fragment.chartContainer.getLookChange() == 0) {
                fragment.lookedChangeIcon.setBackgroundResource(R.mipmap.green_arrows);
            } else if (fragment.chartContainer.getLookChange() == 1) {
                fragment.lookedChangeIcon.setBackgroundResource(R.mipmap.equality_arrows);
            } else if (fragment.chartContainer.getLookChange() == 2) {
                fragment.lookedChangeIcon.setBackgroundResource(R.mipmap.orange_arrows);
            }
            fragment.recognizedCountText.setText("" + fragment.chartContainer.getRowcardNum());
            if (fragment.chartContainer.getRowcardNum() == 0) {
                fragment.recognizedCountText.setTextColor(-5329234);
            } else {
                fragment.recognizedCountText.setTextColor(-14770710);
            }
            // From here on, the small arrow images replace the full-size ones for the card,
            // subscription and sign counts and for both rates.
            if (fragment.chartContainer.getRowcardChange() == 0) {
                fragment.recognizedChangeIcon.setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.chartContainer.getRowcardChange() == 1) {
                fragment.recognizedChangeIcon.setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.chartContainer.getRowcardChange() == 2) {
                fragment.recognizedChangeIcon.setBackgroundResource(R.mipmap.orange_arrows_small);
            }
            fragment.subscribedCountText.setText("" + fragment.chartContainer.getSubscribeNum());
            if (fragment.chartContainer.getSubscribeNum() == 0) {
                fragment.subscribedCountText.setTextColor(-5329234);
            } else {
                fragment.subscribedCountText.setTextColor(-14770710);
            }
            if (fragment.chartContainer.getSubscribeChange() == 0) {
                fragment.subscribedChangeIcon.setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.chartContainer.getSubscribeChange() == 1) {
                fragment.subscribedChangeIcon.setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.chartContainer.getSubscribeChange() == 2) {
                fragment.subscribedChangeIcon.setBackgroundResource(R.mipmap.orange_arrows_small);
            }
            fragment.signedCountText.setText("" + fragment.chartContainer.getSignNum());
            if (fragment.chartContainer.getSignNum() == 0) {
                fragment.signedCountText.setTextColor(-5329234);
            } else {
                fragment.signedCountText.setTextColor(-14770710);
            }
            if (fragment.chartContainer.getSignChange() == 0) {
                fragment.signedChangeIcon.setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.chartContainer.getSignChange() == 1) {
                fragment.signedChangeIcon.setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.chartContainer.getSignChange() == 2) {
                fragment.signedChangeIcon.setBackgroundResource(R.mipmap.orange_arrows_small);
            }
            String lookRate = fragment.chartContainer.getLookRate();
            // An empty rate is shown as "0.00%" in the zero color. A server value of "0.00%" also
            // gets that color through the check below.
            if (StringUtils.isEmpty(lookRate)) {
                lookRate = "0.00%";
                fragment.lookedRateText.setTextColor(-5329234);
            } else {
                fragment.lookedRateText.setTextColor(-14770710);
            }
            if ("0.00%".equals(lookRate)) {
                fragment.lookedRateText.setTextColor(-5329234);
            }
            // The text is set after the color checks, so an empty value from the server displays
            // as "0.00%".
            fragment.lookedRateText.setText(lookRate);
            if (fragment.chartContainer.getLookRateChange() == 0) {
                fragment.lookedRateChangeIcon.setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.chartContainer.getLookRateChange() == 1) {
                fragment.lookedRateChangeIcon.setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.chartContainer.getLookRateChange() == 2) {
                fragment.lookedRateChangeIcon.setBackgroundResource(R.mipmap.orange_arrows_small);
            }
            // lookRate is reused for the completed rate, which follows the same empty and "0.00%"
            // rules.
            lookRate = fragment.chartContainer.getCompletedRate();
            if (StringUtils.isEmpty(lookRate)) {
                lookRate = "0.00%";
                fragment.completedRateText.setTextColor(-5329234);
            } else {
                fragment.completedRateText.setTextColor(-14770710);
            }
            if ("0.00%".equals(lookRate)) {
                fragment.completedRateText.setTextColor(-5329234);
            }
            fragment.completedRateText.setText(lookRate);
            if (fragment.chartContainer.getCompletedRateChange() == 0) {
                fragment.completedRateChangeIcon.setBackgroundResource(R.mipmap.green_arrows_small);
            } else if (fragment.chartContainer.getCompletedRateChange() == 1) {
                fragment.completedRateChangeIcon.setBackgroundResource(R.mipmap.equality_arrows_small);
            } else if (fragment.chartContainer.getCompletedRateChange() == 2) {
                fragment.completedRateChangeIcon.setBackgroundResource(R.mipmap.orange_arrows_small);
            }
        }
    }
}
