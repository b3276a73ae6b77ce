/*
 * Shows the points rules list in ScoreRuleActivity. A successful reply with rules shows the list
 * and hides the empty placeholder, an empty one does the reverse, and both pass the data to the
 * adapter; an unsuccessful reply changes nothing, while a network error shows the placeholder.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.score.ScoreRuleList;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 积分规则result callback
 */
class ScoreRuleCallback extends NetManager.ResultCallback<ScoreRuleList> {
    final ScoreRuleActivity activity;

    ScoreRuleCallback(ScoreRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ScoreRuleList ruleList, ResponseInfo<String> responseInfo) {
        if (ruleList.success) {
            if (ruleList.getData().size() > 0) {
                activity.noMessageLayout.setVisibility(View.GONE);
                activity.ruleListView.setVisibility(View.VISIBLE);
            } else {
                activity.noMessageLayout.setVisibility(View.VISIBLE);
                activity.ruleListView.setVisibility(View.GONE);
            }
            activity.ruleAdapter.update(ruleList.getData());
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.noMessageLayout.setVisibility(View.VISIBLE);
        activity.ruleListView.setVisibility(View.GONE);
    }
}
