/*
 * Switches the strip's pager to the tab index captured when this listener was created for that
 * tab.
 */
package com.alralix.hjms.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int index;

    TabClickListener(PagerSlidingTabStrip pagerSlidingTabStrip, int tabIndex) {
        strip = pagerSlidingTabStrip;
        index = tabIndex;
    }

    @Override
    public void onClick(View view) {
        strip.pager.setCurrentItem(index);
    }
}
