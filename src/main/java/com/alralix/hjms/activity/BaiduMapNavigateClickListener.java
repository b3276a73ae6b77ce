package com.alralix.hjms.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;
import com.umeng.analytics.MobclickAgent;

class BaiduMapNavigateClickListener implements DialogInterface.OnClickListener {
    final BaiduMapActivity activity;

    BaiduMapNavigateClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the analytics event, then calls the Baidu map SDK's latest-app helper, then closes the
     * dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activity.context, "lpxq_dzdh");
        OpenClientUtil.getLatestBaiduMapApp(activity);
        dialog.dismiss();
    }
}
