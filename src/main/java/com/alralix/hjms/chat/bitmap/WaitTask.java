/*
 * Blocks its own thread until the helper's executor has terminated, then calls onDone once with
 * the building and adapter. waitForCompletion shuts the pool down before starting this task, which
 * lets awaitTermination return true once the running downloads end.
 */
package com.alralix.hjms.chat.bitmap;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;

import java.util.concurrent.TimeUnit;

class WaitTask implements Runnable {
    final BitmapDownloadHelper helper;
    final BitmapDownloadHelper.AllDoneCallback callback;
    final Building building;
    final BuildingListAdapter adapter;

    WaitTask(BitmapDownloadHelper bitmapDownloadHelper, BitmapDownloadHelper.AllDoneCallback allDoneCallback, Building b, BuildingListAdapter a) {
        this.helper = bitmapDownloadHelper;
        this.callback = allDoneCallback;
        this.building = b;
        this.adapter = a;
    }

    @Override
    public void run() {
        try {
            // Checks once per second; if this thread is interrupted, the stack trace is printed
            // and onDone is never called.
            while (!this.helper.executor.awaitTermination(1, TimeUnit.SECONDS)) {
            }
            this.callback.onDone(this.building, this.adapter);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
