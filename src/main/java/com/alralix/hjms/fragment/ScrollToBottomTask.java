/*
 * Scrolls the fragment's scroll view down by the summed heights of the top three views, so content
 * below them reaches the top.
 */
package com.alralix.hjms.fragment;

class ScrollToBottomTask implements Runnable {
    final SingleFragment fragment;
    ScrollToBottomTask(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Heights read 0 before layout, so this must run after the views are measured.
        int offset = fragment.singleShowLayout.getHeight() + fragment.distanceView.getHeight() +  fragment.menuLayout.getHeight();
        fragment.scrollView.scrollTo(0, offset);
    }
}
