/*
 * Moves MyRankingListActivity's pager, with animation, to the page of whichever of its three
 * ranking radio buttons is checked. Each tab view's tag holds its page index as text and is parsed
 * with Integer.parseInt, so a tag that is not an integer string throws; other ids are ignored.
 */
package com.alralix.hjms.activity;

import android.widget.RadioGroup;

import com.alralix.hjms.R;

class RankingTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyRankingListActivity activity;

    RankingTabCheckListener(MyRankingListActivity myRankingListActivity) {
        this.activity = myRankingListActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_ranking_yeji:
                this.activity.viewPager.setCurrentItem(Integer.parseInt(this.activity.yejiTab.getTag().toString()), true);
                return;
            case R.id.rb_ranking_chengjiao:
                this.activity.viewPager.setCurrentItem(Integer.parseInt(this.activity.chengjiaoTab.getTag().toString()), true);
                return;
            case R.id.rb_ranking_daikan:
                this.activity.viewPager.setCurrentItem(Integer.parseInt(this.activity.daikanTab.getTag().toString()), true);
                return;
            default:
                return;
        }
    }
}
