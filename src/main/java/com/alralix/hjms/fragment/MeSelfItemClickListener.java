/*
 * Maps taps on MeSelfFragment's list to screens by row position, so rows 0 to 5 must stay in the
 * order the list's adapter presents them. Each row sends an app event and opens its screen, either
 * through openActivity with a null first argument or through launch with a new Intent. It then
 * reports a MobclickAgent event after the screen is requested. The last row first checks that the
 * user belongs to an organization.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MyBuildingActivity;
import com.alralix.hjms.activity.MyMoneyActivity;
import com.alralix.hjms.activity.MyRankingListActivity;
import com.alralix.hjms.activity.MyScheduleActvity;
import com.alralix.hjms.activity.ScoreStoreActivity;
import com.alralix.hjms.activity.WorkStatementActivity;
import com.umeng.analytics.MobclickAgent;

class MeSelfItemClickListener implements AdapterView.OnItemClickListener {
    final MeSelfFragment meSelfFragment;

    MeSelfItemClickListener(MeSelfFragment meself) {
        meSelfFragment = meself;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions above 5 or below 0 match no case and fall through without any effect.
        switch (position) {
            case 0:
                meSelfFragment.sendAppEvent((MainActivity) meSelfFragment.hostActivity, "PAGE_WD", "EVENT_WDYJ");
                meSelfFragment.openActivity(null, MyMoneyActivity.class);
                MobclickAgent.onEvent(meSelfFragment.hostActivity, "wode_caifu");
                return;

            case 1:
                meSelfFragment.sendAppEvent((MainActivity) meSelfFragment.hostActivity, "PAGE_WD", "EVENT_WDSC");
                // Rows 1 and 2 build their own Intent for launch, while the other rows go through
                // openActivity.
                Intent intent = new Intent(meSelfFragment.hostActivity, MyBuildingActivity.class);
                meSelfFragment.launch(intent);
                MobclickAgent.onEvent(meSelfFragment.hostActivity, "wode_wdlp");
                return;

            case 2:
                meSelfFragment.sendAppEvent((MainActivity) meSelfFragment.hostActivity, "PAGE_WD", "EVENT_WDRC");
                Intent scheduleIntent = new Intent(meSelfFragment.hostActivity, MyScheduleActvity.class);
                meSelfFragment.launch(scheduleIntent);
                MobclickAgent.onEvent(meSelfFragment.hostActivity, "wode_wdrc");
                return;

            case 3:
                meSelfFragment.sendAppEvent((MainActivity) meSelfFragment.hostActivity, "PAGE_WD", "EVENT_GZBB");
                meSelfFragment.openActivity(null, WorkStatementActivity.class);
                MobclickAgent.onEvent(meSelfFragment.hostActivity, "wd_gzbb");
                return;

            case 4:
                meSelfFragment.sendAppEvent((MainActivity) meSelfFragment.hostActivity, "PAGE_WD", "EVENT_JFSC");
                meSelfFragment.openActivity(null, ScoreStoreActivity.class);
                MobclickAgent.onEvent(meSelfFragment.hostActivity, "wode_jfsc");
                return;

            case 5:
                // An organization id of 0 is treated as unbound: showBindDialog is called instead
                // of opening the ranking list, and neither analytics event is sent.
                if (meSelfFragment.userInfoHolder.getUser().getOrg().getId() == 0) {
                    meSelfFragment.showBindDialog();
                } else {
                    meSelfFragment.sendAppEvent((MainActivity) meSelfFragment.hostActivity, "PAGE_WD", "EVENT_PHB");
                    meSelfFragment.openActivity(null, MyRankingListActivity.class);
                    MobclickAgent.onEvent(meSelfFragment.hostActivity, "wode_phb");
                }
                return;
        }
    }
}
