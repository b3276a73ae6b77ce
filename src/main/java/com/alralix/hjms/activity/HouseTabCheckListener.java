/*
 * Switches MyHouseActivity's pager when one of its two radio tabs is checked, reading each target
 * page index from that tab view's tag; other ids are ignored.
 */
package com.alralix.hjms.activity;

import android.widget.RadioGroup;

import com.alralix.hjms.R;
import com.alralix.hjms.fragment.MyDownloadFragment;
import com.alralix.hjms.util.LogUtil;

class HouseTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyHouseActivity activity;

    HouseTabCheckListener(MyHouseActivity myHouseActivity) {
        this.activity = myHouseActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.my_download:
                LogUtil.debug("prf", " onCheckedChanged = ");
                // The tag must hold an integer string; for the download tab the same index also
                // fetches its fragment, which is cast to MyDownloadFragment and told to reload its
                // local data.
                this.activity.viewPager.setCurrentPage(Integer.parseInt(this.activity.downloadTab.getTag().toString()), true);
                ((MyDownloadFragment) this.activity.pagerAdapter.getItem(Integer.parseInt(this.activity.downloadTab.getTag().toString()))).loadLocalData();
                return;
            case R.id.my_favorite:
                this.activity.viewPager.setCurrentPage(Integer.parseInt(this.activity.favoriteTab.getTag().toString()), true);
                return;
            default:
                return;
        }
    }
}
