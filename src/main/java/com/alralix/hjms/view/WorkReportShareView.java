/*
 * Shows a shareable work-performance card: the layout is inflated and its views are injected by
 * xUtils, a date range header is drawn, and report counts, rates and change arrows are filled in.
 * A single Calendar acts as a cursor shared by every method. showCurrentWeek leaves it on the
 * Saturday that ends the week, and showPreviousWeek and showNextWeek step from that day.
 * bindReport redraws the header from the given dates, leaves the cursor on the end date, and then
 * paints each metric from the report data.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.DataResult;
import com.alralix.hjms.model.PerformanceStats;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class WorkReportShareView extends LinearLayout {

	/**
	 * These fields are filled only by ViewUtils.inject in the one-argument constructor.
	 */
	@ViewInject(R.id.tv_work_time)
	private TextView workTimeText;

	@ViewInject(R.id.tv_look_record)
	private TextView lookRecordText;
	@ViewInject(R.id.iv_work_last)
	private ImageView lastWeekButton;
	@ViewInject(R.id.iv_work_next)
	private ImageView nextWeekButton;
	@ViewInject(R.id.tv_state_count)
	private TextView stateCountText;
	@ViewInject(R.id.tv_work_performance)
	private TextView performanceText; // 业绩

	@ViewInject(R.id.tv_work_reportCount)
	private TextView reportCountText; // 报备数
	@ViewInject(R.id.iv_work_reportChange)
	private ImageView reportChangeIcon; // 报备数环比
	@ViewInject(R.id.tv_work_lookedCount)
	private TextView lookedCountText; // 带看数
	@ViewInject(R.id.iv_work_lookedChange)
	private ImageView lookedChangeIcon; // 带看数环比
	@ViewInject(R.id.tv_work_recognizedCount)
	private TextView recognizedCountText; // 认筹数
	@ViewInject(R.id.iv_work_recognizedChange)
	private ImageView recognizedChangeIcon; // 认筹数环比
	@ViewInject(R.id.tv_work_subcribedCount)
	private TextView subscribedCountText; // 认购数
	@ViewInject(R.id.iv_work_subcribedChange)
	private ImageView subscribedChangeIcon; // 认购数环比
	@ViewInject(R.id.tv_work_signedCount)
	private TextView signedCountText; // 签约数
	@ViewInject(R.id.iv_work_signedChange)
	private ImageView signedChangeIcon; // 签约数环比
	@ViewInject(R.id.tv_work_lookedRate)
	private TextView lookedRateText; // 带看转化率
	@ViewInject(R.id.iv_work_lookedRateChange)
	private ImageView lookedRateChangeIcon; // 带看转化率环比
	@ViewInject(R.id.tv_work_completedRate)
	private TextView completedRateText; // 成交率
	@ViewInject(R.id.iv_work_completedRateChange)
	private ImageView completedRateChangeIcon; // 成交率环比
	/**
	 * Its width is set to the screen width in pixels during construction.
	 */
	@ViewInject(R.id.tv_match)
	private TextView matchText;

	/**
	 * 每周的开始日期
	 */
	private String weekStart = "";

	/**
	 * 每周的结束日期
	 */
	private String weekEnd = "";

	private PerformanceStats reportData = null;
	/**
	 * The shared cursor; the week-stepping offsets assume it sits on the last day of the displayed
	 * range.
	 */
	Calendar calendar = new GregorianCalendar();;
	/**
	 * Used both for startDateText and endDateText and for parsing the dates passed to bindReport.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Header format; its first three characters are the two-digit month plus 月, which the monthly
	 * header uses.
	 */
	SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
	private String startDateText = "";
	private String endDateText = "";
	/**
	 * Holds a copy of the last day of the displayed week once a week has been computed.
	 */
	private Date currentDate;

	/**
	 * The layout is inflated without a parent and added to this view before injection, so the
	 * annotated ids are found under this view.
	 */
	public WorkReportShareView(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.work_report_share, null);

		addView(view);
		ViewUtils.inject(this);
		
		matchText.setWidth(context.getResources().getDisplayMetrics().widthPixels);
		showCurrentWeek();
	}

	/**
	 * Neither of these constructors inflates or injects, so the view fields stay null and the
	 * public methods need the one-argument form.
	 */
	public WorkReportShareView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WorkReportShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示当前周
	 */
	public void showCurrentWeek() {
		// With Sunday as the first day, setting DAY_OF_WEEK to Sunday moves the date back to the
		// Sunday of the current week; from a Wednesday that is three days earlier.
		calendar.setTime(new Date());
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		currentDate = (Date) calendar.getTime().clone();
		weekStart = monthDayFormat.format(calendar.getTime());
		startDateText = dateFormat.format(currentDate);
		// Adding 6 days reaches the Saturday, and the cursor is left there for the week-stepping
		// methods.
		calendar.add(Calendar.DAY_OF_MONTH, 6);
		weekEnd = monthDayFormat.format(calendar.getTime());
		currentDate = (Date) calendar.getTime().clone();
		endDateText = dateFormat.format(calendar.getTime());
		workTimeText.setText(weekStart + "-" + weekEnd);
	}

	/**
	 * 绑定报表
	 */
	public void bindReport(int selectType, DataResult reporten,
			String startDate, String endDate) {
		// Parses both dates with yyyy-MM-dd. On a parse failure the exception is printed and
		// weekStart and weekEnd keep their earlier values.
		Date date02,date2 ;
		try {
			 date2 = dateFormat.parse(startDate);
			date02 = dateFormat.parse(endDate);
			calendar.setTime(date2);
			calendar.setFirstDayOfWeek(Calendar.SUNDAY);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			// weekStart is snapped to the Sunday of startDate's week, while weekEnd is endDate
			// exactly.
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			weekStart = monthDayFormat.format(calendar.getTime());
			// Leaves the cursor on endDate, so later week steps count from that day.
			calendar.setTime(date02);
			weekEnd = monthDayFormat.format(date02);
			LogUtil.error("afterSevenDate", weekEnd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// 0 shows only the end date, 1 shows the start-end range, and 2 shows the first three
		// characters of the end date (the month and 月). Any other value leaves the header and the
		// label unchanged.
		if (selectType == 0) {
			stateCountText.setText("本日业绩");
			workTimeText.setText(weekEnd);

		} else if (selectType == 1) {
			stateCountText.setText("本周业绩");
			workTimeText.setText(weekStart + "-" + weekEnd);
		} else if (selectType == 2) {
			stateCountText.setText("本月业绩");
			workTimeText.setText(weekEnd.substring(0, 3));
		}
		// getData() must return non-null data; each count below takes the colour 0xFFAEAEAE when
		// it is zero and 0xFF1E9DEA otherwise.
		reportData = reporten.getData();
		performanceText.setText(reportData.getPerformance()); // 业绩
		reportCountText.setText(reportData.getRecomNum() + ""); // 报备数
		if (reportData.getRecomNum() == 0) {
			reportCountText.setTextColor(0xFFAEAEAE);
		} else {
			reportCountText.setTextColor(0xFF1E9DEA);
		}
		// Change codes 0, 1 and 2 select the green, equality and orange arrows; any other code
		// leaves the previous icon in place.
		if (reportData.getRecmChange() == 0) { // 报备数环比
			reportChangeIcon.setBackgroundResource(R.mipmap.green_arrows);
		} else if (reportData.getRecmChange() == 1) {
			reportChangeIcon.setBackgroundResource(R.mipmap.equality_arrows);
		} else if (reportData.getRecmChange() == 2) {
			reportChangeIcon.setBackgroundResource(R.mipmap.orange_arrows);
		}

		lookedCountText.setText(reportData.getGuidNum() + ""); // 带看数
		if (reportData.getGuidNum() == 0) {
			lookedCountText.setTextColor(0xFFAEAEAE);
		} else {
			lookedCountText.setTextColor(0xFF1E9DEA);
		}
		if (reportData.getLookChange() == 0) { // 带看数环比
			lookedChangeIcon.setBackgroundResource(R.mipmap.green_arrows);
		} else if (reportData.getLookChange() == 1) {
			lookedChangeIcon.setBackgroundResource(R.mipmap.equality_arrows);
		} else if (reportData.getLookChange() == 2) {
			lookedChangeIcon.setBackgroundResource(R.mipmap.orange_arrows);
		}

		recognizedCountText.setText(reportData.getRowcardNum() + ""); // 认筹数
		if (reportData.getRowcardNum() == 0) {
			recognizedCountText.setTextColor(0xFFAEAEAE);
		} else {
			recognizedCountText.setTextColor(0xFF1E9DEA);
		}

		// The lower metrics use the small arrow variants and the same 0, 1, 2 mapping.
		if (reportData.getRowcardChange() == 0) { // 认筹数环比
			recognizedChangeIcon
					.setBackgroundResource(R.mipmap.green_arrows_small);
		} else if (reportData.getRowcardChange() == 1) {
			recognizedChangeIcon
					.setBackgroundResource(R.mipmap.equality_arrows_small);
		} else if (reportData.getRowcardChange() == 2) {
			recognizedChangeIcon
					.setBackgroundResource(R.mipmap.orange_arrows_small);
		}

		subscribedCountText.setText(reportData.getSubscribeNum() + ""); // 认购数
		if (reportData.getSubscribeNum() == 0) {
			subscribedCountText.setTextColor(0xFFAEAEAE);
		} else {
			subscribedCountText.setTextColor(0xFF1E9DEA);
		}

		if (reportData.getSubscribeChange() == 0) { // 认购数环比
			subscribedChangeIcon
					.setBackgroundResource(R.mipmap.green_arrows_small);
		} else if (reportData.getSubscribeChange() == 1) {
			subscribedChangeIcon
					.setBackgroundResource(R.mipmap.equality_arrows_small);
		} else if (reportData.getSubscribeChange() == 2) {
			subscribedChangeIcon
					.setBackgroundResource(R.mipmap.orange_arrows_small);
		}

		signedCountText.setText(reportData.getSignNum() + ""); // 签约数
		if (reportData.getSignNum() == 0) {
			signedCountText.setTextColor(0xFFAEAEAE);
		} else {
			signedCountText.setTextColor(0xFF1E9DEA);
		}

		if (reportData.getSignChange() == 0) { // 签约数环比
			signedChangeIcon.setBackgroundResource(R.mipmap.green_arrows_small);
		} else if (reportData.getSignChange() == 1) {
			signedChangeIcon
					.setBackgroundResource(R.mipmap.equality_arrows_small);
		} else if (reportData.getSignChange() == 2) {
			signedChangeIcon
					.setBackgroundResource(R.mipmap.orange_arrows_small);
		}

		// An empty rate is shown as "0.00%" in the zero colour, and a supplied "0.00%" is also
		// coloured as zero.
		String lookRate = "";
		lookRate = reportData.getLookRate();
		if (StringUtils.isEmpty(lookRate)) {
			lookedRateText
					.setTextColor(0xFFAEAEAE);
			lookRate = "0.00%";
		}else{
			lookedRateText
			.setTextColor(0xFF1E9DEA);
		}
		if("0.00%".equals(lookRate)){
			lookedRateText
			.setTextColor(0xFFAEAEAE);
		}
		lookedRateText.setText(lookRate);  // 带看转化率

		if (reportData.getLookRateChange() == 0) { // 带看转化率环比
			lookedRateChangeIcon
					.setBackgroundResource(R.mipmap.green_arrows_small);
		} else if (reportData.getLookRateChange() == 1) {
			lookedRateChangeIcon
					.setBackgroundResource(R.mipmap.equality_arrows_small);
		} else if (reportData.getLookRateChange() == 2) {
			lookedRateChangeIcon
					.setBackgroundResource(R.mipmap.orange_arrows_small);
		}

		// Same rule as the look rate: empty becomes "0.00%", and any "0.00%" value takes the zero
		// colour.
		String completedRate = "";
		completedRate = reportData.getCompletedRate();
		if (StringUtils.isEmpty(completedRate)) {
			completedRateText
					.setTextColor(0xFFAEAEAE);
			completedRate = "0.00%";
		}else{
			completedRateText
			.setTextColor(0xFF1E9DEA);
		}
		if("0.00%".equals(completedRate)){
			completedRateText
			.setTextColor(0xFFAEAEAE);
		}
		completedRateText.setText(completedRate);  // 成交率

		if (reportData.getCompletedRateChange() == 0) { // 成交率环比
			completedRateChangeIcon
					.setBackgroundResource(R.mipmap.green_arrows_small);
		} else if (reportData.getCompletedRateChange() == 1) {
			completedRateChangeIcon
					.setBackgroundResource(R.mipmap.equality_arrows_small);
		} else if (reportData.getCompletedRateChange() == 2) {
			completedRateChangeIcon
					.setBackgroundResource(R.mipmap.orange_arrows_small);
		}

	}

	/**
	 * 上一周
	 */
	public void showPreviousWeek() {
		// From the Saturday ending the shown week, going back 13 days lands on the previous Sunday
		// and adding 6 lands on its Saturday; for example day 20 becomes day 7, then day 13.
		calendar.add(Calendar.DAY_OF_MONTH, -13);
		weekStart = monthDayFormat.format(calendar.getTime());
		startDateText = dateFormat.format(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, 6);
		currentDate = (Date) calendar.getTime().clone();
		weekEnd = monthDayFormat.format(calendar.getTime());
		endDateText = dateFormat.format(calendar.getTime());
		workTimeText.setText(weekStart + "-" + weekEnd);
	}

	/**
	 * 下一周
	 */
	public void showNextWeek() {
		// One day past the current Saturday is the next Sunday, and 6 more days reach its
		// Saturday, where the cursor stays.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		weekStart = monthDayFormat.format(calendar.getTime());
		startDateText = dateFormat.format(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, 6);
		currentDate = (Date) calendar.getTime().clone();
		weekEnd = monthDayFormat.format(calendar.getTime());
		endDateText = dateFormat.format(calendar.getTime());
		workTimeText.setText(weekStart + "-" + weekEnd);
	}

}
