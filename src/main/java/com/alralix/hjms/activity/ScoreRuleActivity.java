/*
 * Shows the list of point rules, fetched from the server with the getRuleList request. The views
 * and an adapter over an empty list are set up first, then loadRules runs once from onCreate and
 * again each time the no-network refresh layout is tapped. Each load checks connectivity first:
 * offline it shows only the refresh layout, online it shows the no-message layout and sends the
 * request, whose reply goes to a callback given this activity.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ScoreRuleAdapter;
import com.alralix.hjms.bean.score.ScoreRule;
import com.alralix.hjms.bean.score.ScoreRuleList;
import com.alralix.hjms.net.NetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分规则界面
 */
public class ScoreRuleActivity extends BaseActivity {

    ListView ruleListView; // listView对象(全局)
    ScoreRuleAdapter ruleAdapter; // listView的adapter(全局)
    private List<ScoreRule> ruleItems; // listView数据实体类
    private Dialog loadingDialog;
    private LinearLayout noWifiRefreshLayout; // 点击刷新的View
    RelativeLayout noMessageLayout; // 无消息的View

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.score_rule_layout, 1);
        setHeaderTitle("积分规则");

        initViews();
        bindClick();

        loadRules();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // The list is created before the adapter is built over it, so the adapter and this
        // activity share one list object.
        ruleItems = new ArrayList<ScoreRule>();
        noWifiRefreshLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) findTypedView(R.id.no_message_view_layout);
        ruleListView = (ListView) findTypedView(R.id.score_rule_list);
        ruleAdapter = new ScoreRuleAdapter(context, ruleItems);
        ruleListView.setAdapter(ruleAdapter);
    }

    /**
     * 绑定点击事件
     */
    private void bindClick() {
        // Passing this compiles because the base activity acts as the click listener; the onClick
        // override below matches the id.
        noWifiRefreshLayout.setOnClickListener(this);
    }

    /**
     * 加载积分规则集合
     */
    private void loadRules() {
        if (!NetManager.isNetworkAvailable(this)) {
            noWifiRefreshLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setVisibility(View.GONE);
        } else {
            // When online, the no-message layout is shown as soon as the request is sent.
            noMessageLayout.setVisibility(View.VISIBLE);
            noWifiRefreshLayout.setVisibility(View.GONE);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("messagename", "api/agency/goods/getRuleList");
            NetManager.create().sendRequest(map,
                    new NetManager.ApiCallback(ScoreRuleList.class,
                            new ScoreRuleCallback(this), this, true, false));
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the refresh layout's id triggers another load.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.no_wifi_refresh_layout:
                // 刷新
                loadRules();
                break;
        }

    }
}
