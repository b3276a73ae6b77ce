/*
 * When run, ends the load-more state of the fragment's list view.
 */
package com.alralix.hjms.fragment;

class StopLoadMoreRunnable implements Runnable {
    StopLoadMoreRunnable(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.stopLoadMore();
    }

    private final MessageListFragment fragment;
}
