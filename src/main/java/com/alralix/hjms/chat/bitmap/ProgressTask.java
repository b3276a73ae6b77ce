/*
 * Polls the helper's counters every 200 ms on its own thread and calls back once for the building.
 * A failure triggers onFailure and shutdownNow on the pool. When every URL is accounted for
 * without failure, it calls onComplete and shuts the pool down, unless waitForCompletion has set
 * cancelled.
 */
package com.alralix.hjms.chat.bitmap;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;

class ProgressTask implements Runnable {
    final BitmapDownloadHelper helper;
    final BitmapDownloadHelper.ProgressCallback callback;
    final Building building;
    final BuildingListAdapter adapter;

    ProgressTask(BitmapDownloadHelper bitmapDownloadHelper, BitmapDownloadHelper.ProgressCallback progressCallback, Building b, BuildingListAdapter a) {
        this.helper = bitmapDownloadHelper;
        this.callback = progressCallback;
        this.building = b;
        this.adapter = a;
    }

    @Override
    public void run() {
		// Loops while some URLs are neither completed nor failed, and a failure seen midway ends
		// it early; an interrupt during sleep is printed and polling goes on.
		while (this.helper.completedCount + this.helper.failCount < this.helper.total) {
			if (this.helper.failCount > 0) {

				this.callback.onFailure(this.building, this.adapter);

				this.helper.executor.shutdownNow();

				return;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}

		// After the loop the counts add up to total; for example, total 3 with 2 completed and 1
		// failed goes to onFailure.
		if (this.helper.failCount > 0) {

			this.callback.onFailure(this.building, this.adapter);

			this.helper.executor.shutdownNow();

		} else {
			//没有图片需要下载时
			if(this.helper.total == 0){
				this.callback.onComplete(this.building, this.adapter);
				this.helper.executor.shutdown();
			}else if (!this.helper.cancelled) {

				this.callback.onComplete(this.building, this.adapter);

				this.helper.executor.shutdown();
			}

		}
    }
}
