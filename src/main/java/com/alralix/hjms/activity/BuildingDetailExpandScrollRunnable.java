package com.alralix.hjms.activity;

class BuildingDetailExpandScrollRunnable implements Runnable {
    final BuildingDetailExpandAnimListener listener;

    BuildingDetailExpandScrollRunnable(BuildingDetailExpandAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // For example, targetHeight 600, topScrollY 200 and topOffset 150 scroll to y 650.
        listener.activity.scrollView.scrollTo(0, listener.targetHeight + listener.activity.topScrollY -
                listener.activity.topOffset);
    }
}
