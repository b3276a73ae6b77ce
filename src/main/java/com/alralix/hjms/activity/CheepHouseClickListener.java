/*
 * Click handler that moves CheepHouseDetailActivity's view pager back to its first page, item 0.
 */
package com.alralix.hjms.activity;

import android.view.View;

class CheepHouseClickListener  implements View.OnClickListener {
    final/* 回到顶部 */ CheepHouseDetailActivity activity;

    CheepHouseClickListener(CheepHouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
