/*
 * Shows a loan repayment summary that arrives as a local broadcast: totals, down payment, term,
 * and the first, last and per-month decrease of the monthly payment. PrincipalReceiver reads the
 * intent extras, formats them with decimalFormat and fills the text views bound in initViews. It
 * then draws a ring chart of down payment, loan total and interest through refreshChart,
 * buildPieData and styleChart. The receiver is registered in onStart and removed in onDestroy, and
 * it relies on the views that onCreateView binds on first inflation.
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;

public class SinglePrincipalFragment extends BaseFragment {

	private PieChart pieChart;
	private TextView houseTotalText; // 房屋总价
	private TextView loanTotalText; // 贷款总额
	private TextView repaymentTotalText; // 还款总额
	private TextView payAccrualText; // 支付利息
	private TextView firstPaymentText; // 首付
	private TextView mortgageYearText; // 按揭年数
	private TextView firstMonthPaymentText; // 首月月供
	private TextView lastMonthPaymentText; // 末月月供
	private TextView everyMonthDecreaseText; // 每月递减

	/**
	 * Two decimals, at least one integer digit: 0.5 gives "0.50", 1234.567 gives "1234.57".
	 * onReceive parses this output back with this same format, so the pattern must not add
	 * grouping separators.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("##0.00");
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		super.onCreateView(inflater, container, state);
		// A view kept from an earlier call is returned as is, so initViews and the view lookups
		// run once per fragment instance.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.single_principal, container, false);
		initViews();
		return rootView;
	}

	public void initViews() {
		pieChart = (PieChart) findView(R.id.principal_chart);
		houseTotalText = (TextView) findView(R.id.all_house_total);
		loanTotalText = (TextView) findView(R.id.tv_all_loan_total);
		repaymentTotalText = (TextView) findView(R.id.tv_all_repayment_total);
		payAccrualText = (TextView) findView(R.id.tv_all_pay_accrual);
		firstPaymentText = (TextView) findView(R.id.tv_all_first_payment);
		mortgageYearText = (TextView) findView(R.id.tv_all_mortgage_year);
		firstMonthPaymentText = (TextView) findView(R.id.tv_first_month_payment);
		lastMonthPaymentText = (TextView) findView(R.id.tv_last_month_payment);
		everyMonthDecreaseText = (TextView) findView(R.id.tv_every_month_decrease);
	}

	/**
	 * One instance for the fragment's lifetime, so the unregister calls in onStart and onDestroy
	 * remove the same object that was registered.
	 */
	PrincipalReceiver receiver = new PrincipalReceiver();

	/**
	 * Runs on the main thread for each PRINCIPAL broadcast and overwrites every value shown; float
	 * extras that are absent read as 0.
	 */
	class PrincipalReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			float houseTotalPrices = intent.getFloatExtra("houseTotalPrices", 0);
			float loanTotalPrices = intent.getFloatExtra("loanTotalPrices", 0);
			
			float zongHuan = intent.getFloatExtra("zongHuan1", 0);
			float zhiLi = intent.getFloatExtra("zhiLi1", 0);
			float moneyCalculate = intent.getFloatExtra("moneyCalculate", 0);
			String anJie = intent.getStringExtra("anJie");
			float shouYueHuan = intent.getFloatExtra("shouYueHuan", 0);
			float mouYueHuan = intent.getFloatExtra("mouYueHuan", 0);
			float everyYueDecrease = intent.getFloatExtra("everyYueDecrease", 0);

			// Totals arrive in units of ten thousand and are scaled up before formatting, so 85.5
			// becomes 855000.00; the three monthly figures below are shown without scaling.
			String houseTotalPrices1 = decimalFormat.format(houseTotalPrices*10000);
			String loanTotalPrices1 = decimalFormat.format(loanTotalPrices*10000);
			String zongHuan1 = decimalFormat.format(zongHuan*10000);
			String zhiLi1 = decimalFormat.format(zhiLi*10000);
			String moneyCalculate1 = decimalFormat.format(moneyCalculate*10000);
			String shouYueHuan1 = decimalFormat.format(shouYueHuan);
			String mouYueHuan1 = decimalFormat.format(mouYueHuan);
			String everyYueDecrease1 = decimalFormat.format(everyYueDecrease);

			houseTotalText.setText(houseTotalPrices1);
			
			loanTotalText.setText(loanTotalPrices1);
			repaymentTotalText.setText(zongHuan1);
			payAccrualText.setText(zhiLi1);
			firstPaymentText.setText(moneyCalculate1);
			// anJie must be digits followed by 年, or parseInt throws; for "20年" the text reads
			// "20年(240期)", one period per month.
			mortgageYearText.setText(anJie + "(" + Integer.parseInt(anJie.replace("年", "")) * 12 + "期)");
			firstMonthPaymentText.setText(shouYueHuan1);
			lastMonthPaymentText.setText(mouYueHuan1);
			everyMonthDecreaseText.setText(everyYueDecrease1);
			
			// The chart gets the two-decimal strings parsed back, so slices and centre text use
			// the same rounded numbers as the text views: 1234.567 is shown as 1234.57 and charted
			// as 1234.57.
			refreshChart(decimalFormat.parse(shouYueHuan1, new ParsePosition(0)).floatValue(), decimalFormat.parse(moneyCalculate1, new ParsePosition(0)).floatValue(), decimalFormat.parse(loanTotalPrices1, new ParsePosition(0)).floatValue(), decimalFormat.parse(zhiLi1, new ParsePosition(0)).floatValue());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intent = new IntentFilter();
		intent.addAction("android.intent.action.PRINCIPAL");
		// Dropping any earlier registration first means each onStart leaves the receiver
		// registered once, not once per start.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}

	/**
	 * Slice order is down payment, loan total, interest; the first-month payment goes only to the
	 * centre text.
	 */
	private void refreshChart(float firstMonthMoney, float moneyCalculate, float loanTotalPrices1, float zhiLi1) {
		PieData chartData = buildPieData(3, moneyCalculate, loanTotalPrices1, zhiLi1);
		styleChart(pieChart, chartData, firstMonthMoney);
	}

	/**
	 * 饼图设置样式
	 */
	private void styleChart(PieChart pieChart, PieData sData, float putExtra) {
		pieChart.setHoleColorTransparent(true); // 空心部分颜色 透明
		pieChart.setHoleRadius(64); // 空心部分半径
		pieChart.setTransparentCircleRadius(64); // 透明圈半径
		pieChart.setDescription(""); // 饼图描述
		pieChart.setDrawCenterText(true); // 是否显示中间的文字
		pieChart.setDrawHoleEnabled(true); // 是否绘制中间空心部分
		pieChart.setRotationAngle(90f); // 起始角度
		pieChart.setDrawSliceText(false);
		pieChart.setRotationEnabled(false); // 是否可以旋转
		pieChart.setTouchEnabled(false); // 是否可以触摸
		pieChart.setUsePercentValues(true); // 设置是否为百分比
		// putExtra is the first-month payment; formatting an already rounded value again leaves it
		// unchanged.
		pieChart.setCenterText("首月月供\n" + decimalFormat.format(putExtra));
		pieChart.setCenterTextColor(0xfffc6b34);
		pieChart.setData(sData); // 设置饼图数据
		Legend legend = pieChart.getLegend();
		legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);// 图例显示位置
		legend.b(7.0f);
		legend.f(5f);
		pieChart.b(1000, 1000);//显示的动画效果
	}

	/**
	 * 封装饼图数据
	 * 
	 * @param count
	 *            xval的多少
	 */
	private PieData buildPieData(int count, float moneyCalculate, float loanTotalPrices1, float zhiLi1) {
		// Labels line up by position with the entry x-indexes below: 0 down payment, 1 loan total,
		// 2 interest.
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add("首付");
		xVals.add("贷款总额");
		xVals.add("利息总计");

		ArrayList<Entry> yVals = new ArrayList<Entry>();

		yVals.add(new Entry(moneyCalculate, 0));
		yVals.add(new Entry(loanTotalPrices1, 1));
		yVals.add(new Entry((zhiLi1), 2));

		// y轴的集合
		PieDataSet pieDataSet = new PieDataSet(yVals, "");
		pieDataSet.a(0f);// 设置饼块之间的间隔
		pieDataSet.b(false);
		// One color per entry, listed in the same order as yVals.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.rgb(27, 159, 234));
		colors.add(Color.rgb(136, 199, 253));
		colors.add(Color.rgb(203, 231, 255));
		pieDataSet.a(colors);
		// The argument is 5 dp converted to pixels: at 480 dpi it is 5 × 3 = 15.
		pieDataSet.b(5f * (getResources().getDisplayMetrics().densityDpi / 160f));// 设置选中块的多出长度

		PieData pieData = new PieData(xVals, pieDataSet);
		return pieData;
	}
	@Override
	public void onResume() {
		super.onResume();
		pieChart.b(1000, 1000);//显示的动画效果
	}
}
