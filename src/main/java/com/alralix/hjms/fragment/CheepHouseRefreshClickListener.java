/*
 * Click handler that forwards every click to CheepHouseFragment.openCalculator and does nothing
 * else.
 */
package com.alralix.hjms.fragment;

import android.view.View;

class CheepHouseRefreshClickListener implements View.OnClickListener {
    final CheepHouseFragment fragment;

    CheepHouseRefreshClickListener(CheepHouseFragment cheepHouseFragment) {
        fragment = cheepHouseFragment;
    }

    public void onClick(View view) {
        fragment.openCalculator();
    }
}
