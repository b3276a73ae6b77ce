/*
 * Shows one loan calculation as text fields and a three-slice pie chart, filled in each time a
 * local broadcast with action android.intent.action.ALL_INTEREST arrives. onCreateView inflates
 * the layout once and binds the views; onStart registers the receiver and onDestroy removes it.
 * Each broadcast's amounts are rounded to two decimals and displayed. The rounded text is then
 * parsed back and handed to updateChart, which draws slices for down payment, loan total and
 * interest total and puts the monthly payment in the centre.
 */
package com.alralix.hjms.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;

public class AllInterestFragment extends BaseFragment {

	private PieChart chart;
	private TextView loanTotalText;
	private TextView repaymentTotalText;
	private TextView interestAccrualText;
	private TextView mortgageYearText;
	private TextView monthRefundText;
	private TextView firstPaymentText;
	/**
	 * US symbols keep "." as the decimal separator, and the pattern has no grouping, so
	 * Float.parseFloat in onReceive can read the output under any default locale; for example
	 * 3.14159 becomes "3.14".
	 */
	DecimalFormat format = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
	/**
	 * One receiver instance per fragment, so onStart and onDestroy always register and remove the
	 * same object.
	 */
	InterestReceiver receiver = new InterestReceiver();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The cached view keeps the views bound by initViews, so they are not looked up again.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.all_interest, container, false);
		initViews();
		return rootView;
	}

	public void initViews() {
		chart = (PieChart) findView(R.id.all_chart);
		loanTotalText = (TextView) findView(R.id.tv_loan_int_total);
		repaymentTotalText = (TextView) findView(R.id.tv_repayment_int_total);
		interestAccrualText = (TextView) findView(R.id.tv_pay_int_accrual);
		mortgageYearText = (TextView) findView(R.id.tv_mortgage_int_year);
		monthRefundText = (TextView) findView(R.id.tv_month_int_refund);
		firstPaymentText = (TextView) findView(R.id.tv_interest_first_payment);
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.ALL_INTEREST");
		// Unregistering first means a repeated onStart does not register the receiver twice;
		// LocalBroadcastManager ignores a receiver it does not hold.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, intentFilter);
	}

	class InterestReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing float extra reads as 0 and is shown as "0.00".
			float loanTotalPrices = intent.getFloatExtra("loanTotalPrices", 0);
			float zongHuan = intent.getFloatExtra("zongHuan", 0);
			float zhiLi = intent.getFloatExtra("zhiLi", 0);
			float money = intent.getFloatExtra("moneyCalculate", 0);
			String anJie = intent.getStringExtra("anJie");
			float yueHuan = intent.getFloatExtra("yueHuan", 0);
			// Totals and down payment arrive scaled down by 10000, so 85.5 is shown as
			// "855000.00"; the monthly payment is shown as sent.
			String formatloanTotal = format.format(loanTotalPrices * 10000);
			String formatzongHuan = format.format(zongHuan * 10000);
			String formatzhiLi = format.format(zhiLi * 10000);
			String formatyueHuan = format.format(yueHuan);
			String formatShouFu = format.format(money * 10000);
			loanTotalText.setText(formatloanTotal);
			repaymentTotalText.setText(formatzongHuan);
			interestAccrualText.setText(formatzhiLi);
			// anJie must be a number followed by 年, such as "20年", which becomes "20年(240期)". A
			// null value, or other text left after removing 年, throws.
			mortgageYearText.setText(anJie+"("+Integer.parseInt(anJie.replace("年", ""))*12+"期)");
			monthRefundText.setText(formatyueHuan);
			firstPaymentText.setText(formatShouFu);
			// Parsing the formatted strings back makes the chart use the same rounded figures as
			// the text fields.
			updateChart(Float.parseFloat(formatyueHuan),
					Float.parseFloat(formatShouFu),
					Float.parseFloat(formatloanTotal),
					Float.parseFloat(formatzhiLi));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver stays registered through onStop until onDestroy, so broadcasts that arrive
		// while the fragment is stopped still update its views.
		LocalBroadcastManager.getInstance(getActivity())
				.unregisterReceiver(receiver);
	}

	private void updateChart(float money, float firstPay, float loanTotal,
			float interTotal) {
		int count = 3;
		PieData data = buildPieData(count, firstPay, loanTotal, interTotal);
		styleChart(chart, data, money);
	}

	private void styleChart(PieChart chart, PieData data, float money) {
		chart.setHoleColorTransparent(true);

		// The hole and the transparent ring share the same radius, so no separate ring shows
		// around the hole.
		chart.setHoleRadius(64f);
		chart.setTransparentCircleRadius(64f);

		chart.setDescription("");
		chart.setDrawCenterText(true);
		chart.setDrawHoleEnabled(true);
		chart.setTouchEnabled(false);
		chart.setDrawSliceText(false);

		chart.setRotationAngle(90);
		chart.setRotationEnabled(false);
		// Slices show shares of the sum: 200000, 800000 and 300000 give about 15.4%, 61.5% and
		// 23.1%.
		chart.setUsePercentValues(true);

		// The centre shows the monthly payment rounded to two decimals under the heading 月供.
		chart.setCenterText("月供\n" + format.format(money));
		chart.setCenterTextColor(0xFFFC6B34);
		chart.setData(data);
		Legend l = chart.getLegend();
		l.setPosition(LegendPosition.BELOW_CHART_CENTER);
		l.b(7f);
		l.f(5f);

		chart.animateXY(1000, 1000);
	}

	private PieData buildPieData(int count, float firstPay, float loanTotal,
			float interTotal) {
		// Labels, entry x indexes and the colours below share the same order: down payment, loan
		// total, then interest.
		ArrayList<String> xVals = new ArrayList<String>();

		xVals.add("首付");
		xVals.add("贷款总额");
		xVals.add("利息总计");

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		yVals1.add(new Entry(firstPay, 0));
		yVals1.add(new Entry(loanTotal, 1));
		yVals1.add(new Entry(interTotal, 2));

		PieDataSet set1 = new PieDataSet(yVals1, "");
		set1.a(0f);

		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.rgb(27, 159, 234));
		colors.add(Color.rgb(136, 199, 253));
		colors.add(Color.rgb(203, 231, 255));
		set1.a(colors);
		// The argument is 5 scaled by densityDpi / 160, which gives 10 at 320 dpi.
		set1.b(5 * (getResources().getDisplayMetrics().densityDpi / 160f));
		set1.b(false);
		PieData data = new PieData(xVals, set1);
		return data;
	}

	@Override
	public void onResume() {
		super.onResume();
		// chart is bound in onCreateView, which runs before onResume, so the animation replays
		// each time the fragment resumes.
		chart.animateXY(1000, 1000);
	}
}
