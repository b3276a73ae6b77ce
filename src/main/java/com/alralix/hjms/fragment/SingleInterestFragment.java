/*
 * Displays a mortgage repayment result as text fields and a three-slice pie chart, driven entirely
 * by a local broadcast. The receiver is registered in onStart and unregistered in onDestroy. Each
 * broadcast supplies the amounts as extras, and onReceive formats them with the shared two-decimal
 * formatter, writes them to the views and rebuilds the chart. Amounts arriving in units of ten
 * thousand are multiplied by 10000 before display and charting, while the monthly payment and the
 * after-change payment are shown as sent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SingleInterestFragment extends BaseFragment {

    private PieChart pieChart;
    private TextView houseTotalText;
    private TextView loanTotalText;
    private TextView repaymentTotalText;
    private TextView payAccrualText;
    private TextView firstPaymentText;
    private TextView mortgageYearText;
    private TextView monthRefundText;
    private TextView yearShowText;
    private TextView afterYearText;
    private RelativeLayout afterYearLayout;

    /**
     * The receiver is an inner class, so it reads this fragment's views and formatter directly; it
     * is created with the fragment and lives as long as the fragment does.
     */
    AverageCapitalReceiver receiver = new AverageCapitalReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated and bound only once; later calls return the same root without
        // rebinding.
        if (rootView != null) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.single_interest, container,
                    false);
            initViews();
            return rootView;
        }
    }


    public void initViews() {
        pieChart = (PieChart) findView(R.id.single_chart);
        houseTotalText = (TextView) findView(R.id.single_house_total);

        loanTotalText = (TextView) findView(R.id.tv_loan_total);
        repaymentTotalText = (TextView) findView(R.id.tv_repayment_total);
        payAccrualText = (TextView) findView(R.id.tv_pay_accrual);
        firstPaymentText = (TextView) findView(R.id.tv_first_payment);
        mortgageYearText = (TextView) findView(R.id.tv_mortgage_year);

        monthRefundText = (TextView) findView(R.id.tv_month_refund);
        yearShowText = (TextView) findView(R.id.tv_year_show);
        afterYearText = (TextView) findView(R.id.tv_after_year);
        afterYearLayout = (RelativeLayout) findView(R.id.rl_after_year);
    }

    /**
     * 重写OnStart方法来完成广播接收器的注册
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.AVERAGE_CAPITAL");
        // onStart can run many times per fragment, so the receiver is removed before being added
        // again; otherwise LocalBroadcastManager would hold it twice and deliver each broadcast
        // twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                receiver, filter);
    }

    // 接收贷款计算结果并刷新显示
    class AverageCapitalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Missing extras read as 0, and a missing yearChange hides the after-change row.
            float houseTotalPrices = intent.getFloatExtra("houseTotalPrices", 0);
            float loanTotalPrices = intent.getFloatExtra("loanTotalPrices", 0);
            float zongHuan = intent.getFloatExtra("zongHuan", 0);
            float zhiLi = intent.getFloatExtra("zhiLi", 0);
            float moneyCalculate = intent.getFloatExtra("moneyCalculate", 0);
            String anJie = intent.getStringExtra("anJie");
            float yueHuan = intent.getFloatExtra("yueHuan", 0);
            int yearChange = intent.getIntExtra("yearChange", 0);
            float afterHuan = intent.getFloatExtra("afterHuan", 0);

            if (yearChange != 0) {
                afterYearLayout.setVisibility(View.VISIBLE);
            } else {
                afterYearLayout.setVisibility(View.GONE);
            }
            // The pattern has no grouping separators; the chart is fed the numeric values directly.
            String afterHuanText = formatter.format(afterHuan);
            // Totals arrive in units of ten thousand; for example, houseTotalPrices 150 becomes
            // 1500000 and prints as "1500000.00".
            String houseTotal = formatter.format(houseTotalPrices * 10000);

            String loanTotal = formatter.format(loanTotalPrices * 10000);



            String zongHuanTotal = formatter.format(zongHuan * 10000);

            String payAccrual = formatter.format(zhiLi * 10000);

            String firstPayment = formatter.format(moneyCalculate * 10000); // 首付
            String yueHuanText = formatter.format(yueHuan);


            afterYearText.setText(afterHuanText);
            houseTotalText.setText(houseTotal);
            loanTotalText.setText(loanTotal);
            repaymentTotalText.setText(zongHuanTotal);
            payAccrualText.setText(payAccrual);
            firstPaymentText.setText(firstPayment);


            // anJie must be present and be a number followed by 年: "20年" becomes "20年(240期)" from
            // 20 × 12 monthly periods. A null value or other text throws here, and the views
            // written after this line stay unchanged.
            mortgageYearText.setText(anJie + "(" + Integer.parseInt(anJie.replace("年","")) * 12 + "期)");

            monthRefundText.setText(yueHuanText);

            yearShowText.setText("" + yearChange);

            // 根据传入的数据刷新饼状图
            updatePieChart(yueHuan,
                    moneyCalculate * 10000,
                    loanTotalPrices * 10000,
                    zhiLi * 10000);
        }

    }

    /**
     * The pattern "##0.00" always prints two decimals and at least one integer digit, rounding
     * half-even: 0 prints "0.00" and 1234.567 prints "1234.57".
     */
    DecimalFormat formatter = new DecimalFormat("##0.00");

    /**
     * @param monthPay 月供
     * @param te 首付
     * @param sy 贷款总额
     * @param zhiLi 利息总计
     */
    private void updatePieChart(float monthPay, float te, float sy, float zhiLi) {
        // Only the three totals become slices; monthPay is shown in the centre text instead.
        PieData buildPieData = buildPieData(3, te, sy, zhiLi);
        setupChart(pieChart, buildPieData, monthPay);
    }

    private void setupChart(PieChart chart, PieData data, float monthPay) {
        chart.setHoleColorTransparent(true);

        // The hole and the transparent circle are both set to 64, so the two coincide.
        chart.setHoleRadius(64f);
        chart.setTransparentCircleRadius(64f);

        chart.setDescription("");
        chart.setDrawCenterText(true);
        chart.setDrawHoleEnabled(true);
        chart.setTouchEnabled(false); // 设置不能点击或者触摸
        chart.setRotationAngle(90); // 开始绘制的位置
        chart.setRotationEnabled(false);
        chart.setDrawSliceText(false);
        // Values are shown as each amount's share of the three-part sum; for example, 300000,
        // 700000 and 200000 give 25%, 58.33% and 16.67%.
        chart.setUsePercentValues(true); // 设置是否显示百分比
        chart.setCenterText("月供\n" + formatter.format(monthPay)); // 中心文本
        // 0xfffc6b34 is an ARGB colour with full alpha, so the centre text is opaque.
        chart.setCenterTextColor(0xfffc6b34);

        chart.setData(data);

        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.b(7f);
        l.f(5f);

        chart.b(1000, 1000);

    }

    private PieData buildPieData(int pieCount, float te, float sy, float zhiLi) {
        // Labels and entries pair by index: x-index 0 is the down payment, 1 the loan total and 2
        // the total interest.
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("首付");
        xVals.add("贷款总额");
        xVals.add("利息总计");

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(te, 0));
        yVals1.add(new Entry(sy, 1));
        yVals1.add(new Entry(zhiLi, 2));

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.a(0f);
        dataSet.b(false);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The colours run from darkest to lightest blue and go to the slices in the same order.
        colors.add(Color.rgb(27, 159, 234));
        colors.add(Color.rgb(136, 199, 253));
        colors.add(Color.rgb(203, 231, 255));

        dataSet.a(colors);
        // The argument is 5 dp converted to pixels; at densityDpi 480 it is 5 × 480 / 160 = 15.
        dataSet.b(5f * (getResources().getDisplayMetrics().densityDpi / 160f));
        PieData data = new PieData(xVals, dataSet);
        return data;
    }

    @Override
    public void onResume() {
        super.onResume();

        pieChart.b(1000, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onStart. Because onStop does not unregister, broadcasts keep
        // updating the views while the fragment is stopped but not yet destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
