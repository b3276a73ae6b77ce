package com.alralix.hjms.fragment;

/**
 * Runnable to trigger reloading data after a short delay in index refresh.
 */
class RefreshDelayRunnable implements Runnable {

    private final IndexRefreshListener listener;

    RefreshDelayRunnable(IndexRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.reloadData(listener.fragment.refreshing);
    }
}
