package com.alralix.hjms.activity;

class BuildingDetailCollapseScrollRunnable implements Runnable {
    final BuildingDetailCollapseAnimListener listener;

    BuildingDetailCollapseScrollRunnable(BuildingDetailCollapseAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // For example, targetHeight 400, bottomScrollY 300 and bottomOffset 100 scroll to y 600.
        listener.activity.scrollView.scrollTo(0, listener.targetHeight + listener.activity.bottomScrollY -
                listener.activity.bottomOffset);
    }
}
