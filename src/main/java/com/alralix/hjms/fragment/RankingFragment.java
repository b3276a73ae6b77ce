/*
 * Shows one of three leaderboards in a list, chosen by the integer "status" argument: 1 for
 * signings, 2 for performance and 3 for viewings. Each time its view is created it finds its
 * widgets, makes the no-network panel a retry button, builds the adapter for the chosen type and
 * sends that type's request. The adapters are built over list fields the fragment keeps, and each
 * response goes to a callback object constructed with this fragment. Those list fields and
 * updateSummary are therefore the state the response path can reach, and the formatting helpers
 * turn counts, amounts and ratios into display strings.
 */
package com.alralix.hjms.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MyRankingListActivity;
import com.alralix.hjms.adapter.PerformanceRankingAdapter;
import com.alralix.hjms.adapter.RankingAdapter;
import com.alralix.hjms.adapter.SignRankingAdapter;
import com.alralix.hjms.model.AssistantRankingData;
import com.alralix.hjms.model.AssistantRankingItem;
import com.alralix.hjms.model.CustomerDataResponse;
import com.alralix.hjms.model.GuideRankingData;
import com.alralix.hjms.model.GuideRankingItem;
import com.alralix.hjms.model.GuideRankingResponse;
import com.alralix.hjms.model.RankingData;
import com.alralix.hjms.model.RankingItem;
import com.alralix.hjms.model.RankingResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.view.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankingFragment extends BaseFragment implements View.OnClickListener,
        ImageOptions {
    // 我的当前排名
    TextView tvMyCurrentRanking;
    private TextView tvMyRankingProportion;
    // 我的头像icon
    RoundImageView ivRankingHeadIcon;
    // 近1月数量
    TextView tvRankingMonthCount;
    // 总数量
    TextView tvRankingAllCount;
    TextView tvRankingTime;
    // 排行列表
    ListView rankingListView;

    /**
     * Selects the leaderboard and defaults to 1 when no arguments were supplied; any value other
     * than 1, 2 or 3 makes setupAdapter and updateSummary do nothing.
     */
    private int rankingType = 1;

    RankingAdapter lookAdapter;

    private Dialog loadingDialog;
    private String target = null;
    RankingData totalData;

    SignRankingAdapter signAdapter;
    CustomerDataResponse performanceData;
    PerformanceRankingAdapter performanceAdapter;
    // 业绩
    AssistantRankingData monthData;
    // 签约
    RankingResponse signData;

    /**
     * These lists live as long as the fragment, so a new adapter built on retry wraps the same
     * list object the earlier adapter used.
     */
    List<AssistantRankingItem> performanceList = new ArrayList<>();//业绩list
    List<RankingItem> signList = new ArrayList<>();//签约list
    List<GuideRankingItem> lookList = new ArrayList<>();//带看list
    private LinearLayout haveDataLayout;
    private LinearLayout noWifiLayout;

    // 带看
    GuideRankingResponse lookData;
    GuideRankingData summaryData;
    // 无数据时显示
    RelativeLayout noMessageLayout;

    /**
     * Both values travel in the arguments bundle so onCreate can read them back after the system
     * recreates the fragment.
     */
    public static RankingFragment newInstance(String target, int status) {
        RankingFragment rFragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("target", target);
        rFragment.setArguments(bundle);
        return rFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, target stays null and rankingType keeps its default of 1.
        if (bundle != null) {
            target = bundle.getString("target");
            rankingType = bundle.getInt("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The inflated root is kept across view recreations, so the layout is inflated only once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ranking, null);
        }
        // A view can have only one parent, so the retained root is detached from its previous
        // container before being returned; adding it to the new container while still attached
        // would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // These run on every view creation, so each one rebinds the widgets and sends a fresh
        // request even when the root was reused.
        initViews();
        bindListeners();
        loadData();
        return rootView;
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        noMessageLayout = (RelativeLayout) findView(R.id.layout_no_message_view);
        haveDataLayout = (LinearLayout) findView(R.id.ll_ranking_have_data);
        noWifiLayout = (LinearLayout) findView(R.id.ll_ranking_no_wifi);
        tvMyCurrentRanking = (TextView) findView(R.id.tv_my_current_ranking);
        tvMyRankingProportion = (TextView) findView(R.id.tv_my_ranking_proportion);
        ivRankingHeadIcon = (RoundImageView) findView(R.id.iv_ranking_head_icon);
        tvRankingMonthCount = (TextView) findView(R.id.tv_ranking_month_count_type);
        tvRankingAllCount = (TextView) findView(R.id.tv_ranking_all_count_type);
        tvRankingTime = (TextView) findView(R.id.tv_ranking_time);
        rankingListView = (ListView) findView(R.id.lv_ranking_data);
    }

    private void bindListeners() {
        // Only the no-network panel gets a click handler; onClick turns a tap on it into a retry.
        noWifiLayout.setOnClickListener(this);
    }

    private void loadData() {
        setupAdapter(rankingType);
    }

    /**
     * 更新总计
     */
    void updateSummary(int type, int month, int total) {
        // Each case writes two lines with the label in gray (#b1b1b1) and the number in blue
        // (#37aeff); for example, type 2 with month 12 and total 300 renders the performance
        // labels with 12 and 300, each followed by the 万元 unit. Unknown types leave both views
        // unchanged.
        switch (type) {
            case 1:
                tvRankingMonthCount.setText(Html.fromHtml("<font color=\"#b1b1b1\">近1月成交数：</font>"+"<font color=\"#37aeff\">"+month+"</font>"));
                tvRankingAllCount.setText(Html.fromHtml("<font color=\"#b1b1b1\">总成交数：</font>"+"<font color=\"#37aeff\">"+total+"</font>"));
                break;

            case 2:
                tvRankingMonthCount.setText(Html.fromHtml("<font color=\"#b1b1b1\">近1月业绩：</font>"+"<font color=\"#37aeff\">"+month+"</font>"+"<font color=\"#b1b1b1\">万元</font>"));
                tvRankingAllCount.setText(Html.fromHtml("<font color=\"#b1b1b1\">总业绩：</font>"+"<font color=\"#37aeff\">"+total+"</font>"+"<font color=\"#b1b1b1\">万元</font>"));
                break;

            case 3:
                tvRankingMonthCount.setText(Html.fromHtml("<font color=\"#b1b1b1\">近1月带看数：</font>"+"<font color=\"#37aeff\">"+month+"</font>"));
                tvRankingAllCount.setText(Html.fromHtml("<font color=\"#b1b1b1\">总带看数：</font>"+"<font color=\"#37aeff\">"+total+"</font>"));
                break;

            default:
                break;
        }
    }

    /**
     * A new adapter is created and attached on every call, then the matching request is sent; a
     * retry therefore replaces the adapter but keeps the list contents.
     */
    private void setupAdapter(int type) {
        switch (type) {
            case 1:
                signAdapter = new SignRankingAdapter(hostActivity,signList,1);
                rankingListView.setAdapter(signAdapter);
                requestSignRanking();
                break;

            case 2:
                performanceAdapter = new PerformanceRankingAdapter(hostActivity,performanceList);
                rankingListView.setAdapter(performanceAdapter);
                requestPerformanceRanking();
                break;

            case 3:
                lookAdapter = new RankingAdapter(hostActivity, lookList, 3);
                rankingListView.setAdapter(lookAdapter);
                requestLookRanking();
                break;

            default:
                break;
        }
    }

    /*
    签约排行榜
     */
    private void requestSignRanking() {
        // Without a connection the data area is hidden, the no-network panel is shown and no
        // request is sent; the panel's click listener retries through setupAdapter.
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            haveDataLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            haveDataLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("messagename", "api/agency/ranking/findSignRanking");
            // The host activity is cast to MyRankingListActivity, so this fragment must be hosted
            // there or the cast throws ClassCastException.
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    RankingResponse.class,
                                    new RankingTotalCallback(this),
                                    (MyRankingListActivity) hostActivity,
                                    true,
                                    false));
        }
    }

    /**
     * 业绩排行榜
     **/
    private void requestPerformanceRanking() {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            haveDataLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            haveDataLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            // Same flow as the signing request, but the response is parsed as CustomerDataResponse
            // and handed to a RankingMonthCallback.
            params.put("messagename", "api/agency/ranking/findPerformanceRanking");
            // 网络请求
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    CustomerDataResponse.class,
                                    new RankingMonthCallback(this),
                                    (MyRankingListActivity) hostActivity,
                                    true,
                                    false));

        }
    }

    /**
     * 带看排行
     **/
    private void requestLookRanking() {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            haveDataLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            haveDataLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            // Parsed as GuideRankingResponse and handed to a RankingGuideCallback; the same
            // host-activity cast applies.
            params.put("messagename", "api/agency/ranking/findLookRanking");
            // 网络请求
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    GuideRankingResponse.class,
                                    new RankingGuideCallback(this),
                                    (MyRankingListActivity) hostActivity,
                                    true,
                                    false));

        }
    }

    // 返回具体的超过多少用户的排名
    private String formatRate(int total, int top) {
        // Gives the share of users ranked below position top: with total 200 and top 50, (200 −
        // 50) / 200 = 0.75, shown as "75.00%". Multiplying by 1.0 forces floating-point division,
        // and total must be positive because zero leaves no meaningful ratio.
        return "" + new DecimalFormat("0.00%").format((total - top) * 1.0 / total);
    }

    @Override
    public void onClick(View v) {
        // Only the no-network panel is handled; a tap rebuilds the adapter and resends the request
        // for the current type.
        switch (v.getId()) {
            case R.id.ll_ranking_no_wifi:
                setupAdapter(rankingType);
                break;
            default:
                break;
        }
    }

    /**
     * 金额格式化
     */
    public String formatAmount(Double amount) {
        // The pattern groups digits by three and drops the fraction, rounding half-even, so
        // 1234567.8 becomes "1,234,568". amount must be non-null because the comparison with 0D
        // unboxes it.
        return 0D == amount ? "0" : new DecimalFormat("#,###,###")
                .format(amount);
    }

    /**
     * 数量格式化
     */
    public String formatCount(int count) {
        // Uses the same grouping as formatAmount for integers, so 12345 becomes "12,345".
        return count == 0 ? "0" : new DecimalFormat("#,###,###").format(count);
    }

    /**
     * 将double total格式化
     */
    public String formatTotal(Double total) {
        // Behaves like formatAmount, and total must likewise be non-null for the unboxing
        // comparison.
        return 0.00D == total ? "0" : new DecimalFormat("#,###,###").format(total);
    }


}
