/*
 * Scrolls the fragment's scroll view back to its top-left origin.
 */
package com.alralix.hjms.fragment;

class ScrollToTopTask implements Runnable {
    final SingleFragment fragment;
    ScrollToTopTask(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.scrollTo(0, 0);
    }
}
