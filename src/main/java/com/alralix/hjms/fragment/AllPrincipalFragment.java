/*
 * Shows one loan calculation as text fields and a three-slice pie chart, filled in each time a
 * local broadcast with action android.intent.action.ALL_PRINCIPAL arrives. Besides the totals, it
 * shows the first month's payment, the last month's payment and the monthly decrease. onCreateView
 * binds the views once; onStart registers the receiver and onDestroy removes it. Amounts are
 * rounded to two decimals with the default-locale format, and parseShown reads them back with that
 * same format. updateChart then draws slices for down payment, loan total and interest total, with
 * the first month's payment in the centre.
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
import java.text.ParsePosition;
import java.util.ArrayList;

public class AllPrincipalFragment extends BaseFragment {

	private PieChart chart;
	private TextView loanTotalText;
	private TextView repaymentTotalText;
	private TextView interestAccrualText;
	private TextView mortgageYearText;
	private TextView firstMonthPaymentText;
	private TextView lastMonthPaymentText;
	private TextView monthDecreaseText;
	private TextView firstPaymentText;
	/**
	 * Uses the default locale's symbols, so the decimal separator may be a comma; for that reason
	 * parseShown reads values back with this same format.
	 */
	DecimalFormat format = new DecimalFormat("##0.00");
	/**
	 * One receiver instance per fragment, so registration in onStart and removal in onDestroy
	 * always refer to the same object.
	 */
	PrincipalReceiver receiver = new PrincipalReceiver();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.all_principal, container, false);
		initViews();
		return rootView;
	}

	public void initViews() {
		chart = (PieChart) findView(R.id.all_principal_chart);
		loanTotalText = (TextView) findView(R.id.tv_allprin_loan_total);
		repaymentTotalText = (TextView) findView(R.id.tv_allprin_repayment_total);
		interestAccrualText = (TextView) findView(R.id.tv_allprin_pay_accrual);
		mortgageYearText = (TextView) findView(R.id.tv_allprin_mortgage_year);
		firstMonthPaymentText = (TextView) findView(R.id.tv_firstprin_month_payment);
		lastMonthPaymentText = (TextView) findView(R.id.tv_lastprin_month_payment);
		monthDecreaseText = (TextView) findView(R.id.tv_everyprin_month_decrease);
		firstPaymentText = (TextView) findView(R.id.tv_principal_first_payment);
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.ALL_PRINCIPAL");
		// Unregistering first prevents double registration when onStart runs again;
		// LocalBroadcastManager ignores a receiver it does not hold.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, intentFilter);
	}

	class PrincipalReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing float extra reads as 0 and is shown as "0.00".
			float loanTotalPrices = intent.getFloatExtra("loanTotalPrices", 0);
			float zongHuan1 = intent.getFloatExtra("zongHuan1", 0);
			float zhiLi1 = intent.getFloatExtra("zhiLi1", 0);
			float money = intent.getFloatExtra("moneyCalculate", 0);
			String anJie = intent.getStringExtra("anJie");
			float shouYueHuan = intent.getFloatExtra("shouYueHuan", 0);
			float mouYueHuan = intent.getFloatExtra("mouYueHuan", 0);
			float everyYueDecrease = intent.getFloatExtra("everyYueDecrease", 0);
			// Totals and down payment arrive scaled down by 10000, so 120 becomes "1200000.00";
			// the three monthly figures are formatted as sent.
			String formatloanTotal = format.format(loanTotalPrices * 10000);
			String formatzongHuan1 = format.format(zongHuan1 * 10000);
			String formatzhiLi1 = format.format(zhiLi1 * 10000);
			String formatshouYueHuan = format.format(shouYueHuan);
			String formatmouYueHuan = format.format(mouYueHuan);
			String formateveryYueDecrease = format.format(everyYueDecrease );
			String formatShouFu = format.format(money * 10000);

			loanTotalText.setText(formatloanTotal);
			repaymentTotalText.setText(formatzongHuan1);
			interestAccrualText.setText(formatzhiLi1);
			// anJie must be a number followed by 年, such as "30年", which becomes "30年(360期)". A
			// null value, or other text left after removing 年, throws.
			mortgageYearText.setText(anJie+"("+Integer.parseInt(anJie.replace("年", ""))*12+"期)");
			firstMonthPaymentText.setText(formatshouYueHuan);
			lastMonthPaymentText.setText(formatmouYueHuan);
			monthDecreaseText.setText(formateveryYueDecrease );
			firstPaymentText.setText(formatShouFu);
			// The chart receives the rounded values the text fields display, not the raw extras.
			updateChart(parseShown(formatshouYueHuan),
					parseShown(formatShouFu),
					parseShown(formatloanTotal),
					parseShown(formatzhiLi1));
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Kept registered until destroy, so broadcasts that arrive while the fragment is stopped
		// still update its views.
		LocalBroadcastManager.getInstance(getActivity())
				.unregisterReceiver(receiver);
	}

	/**
	 * Parses from the start of text with the same symbols that formatted it, so "1234,50" under a
	 * comma locale reads as 1234.5. A string with no leading number makes parse return null, and
	 * floatValue then throws.
	 */
	private float parseShown(String text) {
		return format.parse(text, new ParsePosition(0)).floatValue();
	}

	private void updateChart(float firstmonth, float firstPay, float loanTotal,
			float interTotal) {
		int count = 3;
		PieData data = buildPieData(count, firstPay, loanTotal, interTotal);
		styleChart(chart, data, firstmonth);
	}

	private void styleChart(PieChart chart, PieData data, float firstmonth) {
		chart.setHoleColorTransparent(true);

		// Hole and transparent ring share one radius, so no separate ring shows around the hole.
		chart.setHoleRadius(64f);
		chart.setTransparentCircleRadius(64f);

		chart.setDescription("");
		chart.setDrawCenterText(true);
		chart.setDrawHoleEnabled(true);
		chart.setDrawSliceText(false);

		chart.setRotationAngle(90);
		chart.setRotationEnabled(false);
		chart.setTouchEnabled(false);
		// Slices show shares of the sum: 300000, 700000 and 250000 give 24%, 56% and 20%.
		chart.setUsePercentValues(true);

		// The centre shows the first month's payment, which for this schedule is the largest
		// monthly amount, under the heading 首月月供.
		chart.setCenterText("首月月供\n" + format.format(firstmonth));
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
		ArrayList<String> xVals = new ArrayList<String>();

		xVals.add("首付");
		xVals.add("贷款总额");
		xVals.add("利息总计");

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// Entry x indexes 0, 1 and 2 match the labels and the colours in the same order.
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
		// The argument is 5 scaled by densityDpi / 160, which gives 7.5 at 240 dpi.
		set1.b(5 * (getResources().getDisplayMetrics().densityDpi / 160f));
		set1.b(false);
		PieData data = new PieData(xVals, set1);
		return data;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Replays the chart animation on every resume; chart is already bound by onCreateView.
		chart.animateXY(1000, 1000);
	}

}
