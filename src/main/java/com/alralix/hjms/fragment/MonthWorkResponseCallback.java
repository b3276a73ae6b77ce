/*
 * Fills the monthly work-report screen from one server response. On success it stores the report
 * and picks the month to show: the requested date, or the report's start date when that was empty.
 * It syncs selectedMonth, calendar and the month label, and sets the next-month button. It then
 * writes each count and rate, with a colour chosen by zero versus nonzero and a trend arrow chosen
 * by its change code. An unsuccessful result or a failed request leaves the screen unchanged.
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

class MonthWorkResponseCallback extends
		NetManager.ResponseCallback<DataResult> {

	/**
	 * requestDate is the date this request was made for. An empty string means no month was
	 * chosen, and the report's start date is used instead.
	 */
	MonthWorkResponseCallback(MonthWorkFragment fragment, String requestDate) {
		this.fragment = fragment;
		date = requestDate;
	}

	@Override
	public void onSuccess(DataResult dataResult, ResponseInfo<String> info) {
		if (dataResult.getSuccess()) {
			fragment.reportData = dataResult.getData();
			// selectedDate is taken from the report's start date on every success, even when a
			// date was requested.
			fragment.selectedDate = fragment.reportData.getDateStart();
			if (!"".equals(date)) {
				fragment.shareView.bindReport(2, dataResult, date, date);
				try {
					// date must match dayFormat. On a ParseException, selectedMonth, calendar and
					// statDate keep their previous values.
					fragment.selectedMonth = fragment.dayFormat.parse(date);
					fragment.calendar.setTime(fragment.selectedMonth);
					fragment.statDate = fragment.monthLabelFormat
							.format(fragment.selectedMonth);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The current time is formatted with monthFormat and parsed back, which cuts it
				// down to what monthFormat keeps so it can be compared with the selected month.
				String selectMonthStr = fragment.monthFormat
						.format(fragment.selectedMonth);
				Date nowDate = new Date();
				Date nowMonth = null;
				String nowMonthStr = fragment.monthFormat.format(nowDate);
				try {
					nowMonth = fragment.monthFormat.parse(nowMonthStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The next-month button shows only while the selected month is earlier than the
				// current month. The string comparison below also hides it when both format to the
				// same month.
				if (fragment.selectedMonth.getTime() < nowMonth.getTime()) {
					fragment.nextMonthButton.setVisibility(View.VISIBLE);
				} else {
					fragment.nextMonthButton.setVisibility(View.INVISIBLE);
				}
				if (nowMonthStr.equals(selectMonthStr)) {
					fragment.nextMonthButton.setVisibility(View.INVISIBLE);
				}
			} else {
				// Without a requested date, the report's own start date is bound and parsed, and
				// the next-month button is always hidden.
				fragment.shareView.bindReport(2, dataResult, fragment.selectedDate,
						fragment.selectedDate);
				try {
					fragment.selectedMonth = fragment.dayFormat
							.parse(fragment.selectedDate);
					fragment.calendar.setTime(fragment.selectedMonth);
					fragment.statDate = fragment.monthLabelFormat
							.format(fragment.selectedMonth);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Invisible, not gone, so the button keeps its space in the layout.
				fragment.nextMonthButton.setVisibility(View.INVISIBLE);
			}
			// statDate is whatever the branch above left, so a parse failure shows the previous
			// label.
			fragment.workTimeText.setText(fragment.statDate);
			fragment.performanceText.setText(fragment.reportData
					.getPerformance());
			fragment.reportCountText.setText((new StringBuilder(String
					.valueOf(fragment.reportData.getRecomNum()))).toString());
			// Each count uses 0xffaeaeae when it is zero and 0xff1e9dea otherwise. Both are ARGB
			// values with full alpha.
			if (fragment.reportData.getRecomNum() == 0) {
				fragment.reportCountText.setTextColor(0xffaeaeae);
			} else {
				fragment.reportCountText.setTextColor(0xff1e9dea);
			}
			// Change codes 0, 1 and 2 select green_arrows, equality_arrows and orange_arrows. Any
			// other code leaves the icon's previous background in place.
			if (fragment.reportData.getRecmChange() == 0) {
				fragment.reportChangeIcon
						.setBackgroundResource(R.mipmap.green_arrows);
			} else if (fragment.reportData.getRecmChange() == 1) {
				fragment.reportChangeIcon
						.setBackgroundResource(R.mipmap.equality_arrows);
			} else if (fragment.reportData.getRecmChange() == 2) {
				fragment.reportChangeIcon
						.setBackgroundResource(R.mipmap.orange_arrows);
			}
			fragment.lookedCountText.setText((new StringBuilder(String
					.valueOf(fragment.reportData.getGuidNum()))).toString());
			if (fragment.reportData.getGuidNum() == 0) {
				fragment.lookedCountText.setTextColor(0xffaeaeae);
			} else {
				fragment.lookedCountText.setTextColor(0xff1e9dea);
			}
			if (fragment.reportData.getLookChange() == 0) {
				fragment.lookedChangeIcon
						.setBackgroundResource(R.mipmap.green_arrows);
			} else if (fragment.reportData.getLookChange() == 1) {
				fragment.lookedChangeIcon
						.setBackgroundResource(R.mipmap.equality_arrows);
			} else if (fragment.reportData.getLookChange() == 2) {
				fragment.lookedChangeIcon
						.setBackgroundResource(R.mipmap.orange_arrows);
			}
			fragment.recognizedCountText.setText((new StringBuilder(String
					.valueOf(fragment.reportData.getRowcardNum()))).toString());
			if (fragment.reportData.getRowcardNum() == 0) {
				fragment.recognizedCountText.setTextColor(0xffaeaeae);
			} else {
				fragment.recognizedCountText.setTextColor(0xff1e9dea);
			}
			// The _small arrow variants are used for the recognized, subscribed and signed counts
			// and for both rates. The larger ones are used only for the reported and looked
			// counts.
			if (fragment.reportData.getRowcardChange() == 0) {
				fragment.recognizedChangeIcon
						.setBackgroundResource(R.mipmap.green_arrows_small);
			} else if (fragment.reportData.getRowcardChange() == 1) {
				fragment.recognizedChangeIcon
						.setBackgroundResource(R.mipmap.equality_arrows_small);
			} else if (fragment.reportData.getRowcardChange() == 2) {
				fragment.recognizedChangeIcon
						.setBackgroundResource(R.mipmap.orange_arrows_small);
			}
			fragment.subscribedCountText.setText((new StringBuilder(String
					.valueOf(fragment.reportData.getSubscribeNum())))
					.toString());
			if (fragment.reportData.getSubscribeNum() == 0) {
				fragment.subscribedCountText.setTextColor(0xffaeaeae);
			} else {
				fragment.subscribedCountText.setTextColor(0xff1e9dea);
			}
			if (fragment.reportData.getSubscribeChange() == 0) {
				fragment.subscribedChangeIcon
						.setBackgroundResource(R.mipmap.green_arrows_small);
			} else if (fragment.reportData.getSubscribeChange() == 1) {
				fragment.subscribedChangeIcon
						.setBackgroundResource(R.mipmap.equality_arrows_small);
			} else if (fragment.reportData.getSubscribeChange() == 2) {
				fragment.subscribedChangeIcon
						.setBackgroundResource(R.mipmap.orange_arrows_small);
			}
			fragment.signedCountText.setText((new StringBuilder(String
					.valueOf(fragment.reportData.getSignNum()))).toString());
			if (fragment.reportData.getSignNum() == 0) {
				fragment.signedCountText.setTextColor(0xffaeaeae);
			} else {
				fragment.signedCountText.setTextColor(0xff1e9dea);
			}
			if (fragment.reportData.getSignChange() == 0) {
				fragment.signedChangeIcon
						.setBackgroundResource(R.mipmap.green_arrows_small);
			} else if (fragment.reportData.getSignChange() == 1) {
				fragment.signedChangeIcon
						.setBackgroundResource(R.mipmap.equality_arrows_small);
			} else if (fragment.reportData.getSignChange() == 2) {
				fragment.signedChangeIcon
						.setBackgroundResource(R.mipmap.orange_arrows_small);
			}
			String lookRate = fragment.reportData.getLookRate();
			// An empty rate is shown as "0.00%" in the zero colour. A server value of exactly
			// "0.00%" also gets the zero colour, so both ways of reaching zero look the same.
			if (StringUtils.isEmpty(lookRate)) {
				lookRate = "0.00%";
				fragment.lookedRateText.setTextColor(0xffaeaeae);
			} else {
				fragment.lookedRateText.setTextColor(0xff1e9dea);
			}
			if ("0.00%".equals(lookRate))
				fragment.lookedRateText.setTextColor(0xffaeaeae);
			fragment.lookedRateText.setText(lookRate);
			if (fragment.reportData.getLookRateChange() == 0) {
				fragment.lookedRateChangeIcon
						.setBackgroundResource(R.mipmap.green_arrows_small);
			} else if (fragment.reportData.getLookRateChange() == 1) {
				fragment.lookedRateChangeIcon
						.setBackgroundResource(R.mipmap.equality_arrows_small);
			} else if (fragment.reportData.getLookRateChange() == 2) {
				fragment.lookedRateChangeIcon
						.setBackgroundResource(R.mipmap.orange_arrows_small);
			}
			String completedRate = fragment.reportData.getCompletedRate();
			if (StringUtils.isEmpty(completedRate)) {
				completedRate = "0.00%";
				fragment.completedRateText.setTextColor(0xffaeaeae);
			} else {
				fragment.completedRateText.setTextColor(0xff1e9dea);
			}
			if ("0.00%".equals(completedRate))
				fragment.completedRateText.setTextColor(0xffaeaeae);
			fragment.completedRateText.setText(completedRate);
			if (fragment.reportData.getCompletedRateChange() == 0) {
				fragment.completedRateChangeIcon
						.setBackgroundResource(R.mipmap.green_arrows_small);
			} else if (fragment.reportData.getCompletedRateChange() == 1) {
				fragment.completedRateChangeIcon
						.setBackgroundResource(R.mipmap.equality_arrows_small);
			} else if (fragment.reportData.getCompletedRateChange() == 2) {
				fragment.completedRateChangeIcon
						.setBackgroundResource(R.mipmap.orange_arrows_small);
			}
		}
	}

	/**
	 * A failed request is ignored: no toast is shown, and the screen keeps its previous values.
	 */
	@Override
	public void onFailure(int code, String msg) {
	}

	private final MonthWorkFragment fragment;
	private final String date;
}
