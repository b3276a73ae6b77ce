/*
 * Each run moves the owner's pager one page forward and, while stopped is false, schedules
 * autoScrollRunnable after interval; null items or a single item end the cycle.
 */
package com.alralix.hjms.view;

class RollingViewAutoScroll implements Runnable {
    final RollingViewPagerView owner;

    RollingViewAutoScroll(RollingViewPagerView rollingViewPagerView) {
        owner = rollingViewPagerView;
    }

    @Override
    public void run() {
        if (owner.items != null && owner.items.length > 1) {
            owner.viewPager.setCurrentItem(1 + owner.viewPager.getCurrentItem());
            if (!owner.stopped)
                owner.handler.postDelayed(owner.autoScrollRunnable, owner.interval);
        }
    }
}
