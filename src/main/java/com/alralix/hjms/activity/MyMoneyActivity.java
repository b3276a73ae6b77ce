/*
 * Shows the agency's earnings and total assets, plus a line chart of monthly commission. onCreate
 * finds the views, binds this activity as the click handler, picks the content or no-network
 * layout, and requests four months of commission data through MoneyInfoCallback. buildChartData
 * turns the package-visible commissions list into chart points in reverse order, keeping only the
 * month part. A tap on the eye icon hides or shows both amounts and saves that choice in
 * preferences under "isHide", so it survives later visits. Tapping the no-network layout checks
 * the network again and reloads when one is found.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.CommissionResponse;
import com.alralix.hjms.model.MonthlyCommission;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.DiscountFigure;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * 我的财富
 */
public class MyMoneyActivity extends BaseActivity {

    private TextView checkDetailText;
    ImageView eyeToggle;
    TextView earningsView, totalAssetsView;
    private ImageView remindIcon;

    private DiscountFigure chart;
    private LinearLayout noWifiLayout; //无wifi layout
    private ScrollView scrollView;

    //金额显示/隐藏状态存储
    PreferenceHelper hideStatePrefs;

    /**
     * These hold the formatted amounts, so they can be shown again after being masked with "****".
     */
    String earningsText, totalAssetsText;
    double earnings, totalAssets;

    /**
     * shortFormat gives two decimals with no grouping, so 1234.5 becomes "1234.50". moneyFormat
     * groups thousands, so 1234567.5 becomes "1,234,567.50".
     */
    DecimalFormat shortFormat = new DecimalFormat("##0.00");
    DecimalFormat moneyFormat = new DecimalFormat("#,###,###,##0.00");

    List<MonthlyCommission> commissions = new ArrayList<MonthlyCommission>();
    Calendar calendar = new GregorianCalendar();

    /**
     * @category 生命周期方法，Activty的入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.my_treasure, 1);
        setHeaderTitle("我的业绩");
        initViews();
        bindListeners();
        // loadWealth runs even when bindListeners has just shown the no-network layout.
        loadWealth();
    }


    public void initViews() {
        eyeToggle = (ImageView) findTypedView(R.id.iv_show_hide);
        checkDetailText = (TextView) findTypedView(R.id.tv_check_detail);
        earningsView = (TextView) findTypedView(R.id.tv_earnings_money);
        totalAssetsView = (TextView) findTypedView(R.id.tv_total_assets);
        remindIcon = (ImageView) findTypedView(R.id.iv_assets_remind);
        chart = (DiscountFigure) findTypedView(R.id.discount_figure);
        noWifiLayout = (LinearLayout) findTypedView(R.id.ll_mytreasure_no_wifi);
        scrollView = (ScrollView) findTypedView(R.id.sv_my_treasure);
    }

    public void bindListeners() {
        // Every clickable view routes to this activity's onClick, where the view id chooses the
        // action.
        checkDetailText.setOnClickListener(MyMoneyActivity.this);
        eyeToggle.setOnClickListener(MyMoneyActivity.this);
        remindIcon.setOnClickListener(MyMoneyActivity.this);
        noWifiLayout.setOnClickListener(MyMoneyActivity.this);

        // The preference store must exist before onClick reads "isHide"; it is created here,
        // during onCreate.
        hideStatePrefs = new PreferenceHelper(context, "eyeShow");

        if (NetManager.isNetworkAvailable(context)) {
            scrollView.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }


    //获取月佣金详情且处理
    public void loadWealth() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/agency/wealth/getComAll");
        //请求4个月的佣金数据
        params.put("monthSize", "4");
        // Sent with showLoading true. MoneyInfoCallback receives this activity.
        NetManager.create().sendRequest(params, new NetManager.ApiCallback(CommissionResponse.class, new MoneyInfoCallback(MyMoneyActivity.this), MyMoneyActivity.this, true, false));
    }

    //将佣金数据倒序整理（月份只保留月）后交给折线图
    final void buildChartData() {
        MonthlyCommission storeByMonth;
        List<MonthlyCommission> samples = new ArrayList<MonthlyCommission>();
        String[] monthSimple;

        // Walks the list from the last element to the first, so the last commission entry becomes
        // the first chart point.
        for (int i = commissions.size() - 1; i >= 0; i--) {
            storeByMonth = new MonthlyCommission();
            // The month string is split on "-" and index 1 is kept, so "Y-07" becomes "07". A
            // value with no "-" would throw ArrayIndexOutOfBoundsException.
            monthSimple = commissions.get(i).getMonth().split("-");
            storeByMonth.setMonth(monthSimple[1]);
            storeByMonth.setCommission(commissions.get(i).getCommission());

            samples.add(storeByMonth);
        }

        chart.setLists(samples);
    }


    //click listener
    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_assets_remind:
                showTitle("总资产是您的累计佣金");
                break;
            case R.id.tv_check_detail: //show more details of transactions
                launch(new Intent(context, CheckDetailActivity.class));
                break;
            case R.id.iv_show_hide:  //hide/show your money
                // The saved flag decides the direction: true shows the stored strings again, false
                // masks both with "****". The new state is written back each time.
                if (hideStatePrefs.getBoolean("isHide", false)) {
                    //原本是隐藏状态，改为显示
                    earningsView.setText(earningsText);
                    totalAssetsView.setText(totalAssetsText);
                    eyeToggle.setBackgroundResource(R.mipmap.icon_money_show);
                    hideStatePrefs.putBoolean("isHide", false);
                } else {
                    //原本是显示状态，改为隐藏
                    earningsView.setText("****");
                    totalAssetsView.setText("****");
                    eyeToggle.setBackgroundResource(R.mipmap.icon_money_hide);
                    hideStatePrefs.putBoolean("isHide", true);
                }
                break;
            case R.id.ll_mytreasure_no_wifi:  //get data from server&process
                // The retry checks the network again and reloads only when a connection is
                // present.
                if (!NetManager.isNetworkAvailable(context)) {
                    scrollView.setVisibility(View.GONE);
                    noWifiLayout.setVisibility(View.VISIBLE);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    noWifiLayout.setVisibility(View.GONE);
                    loadWealth();
                }
                break;
        }
    }
}
