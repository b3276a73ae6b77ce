/*
 * Polls the helper's counters on its own thread and reports one outcome. onAllSuccess fires when
 * there is nothing to download or completedCount reaches total, and onAnyFailure fires once
 * failCount becomes positive. The callback runs on this checker thread.
 */
package com.alralix.hjms.chat.bitmap;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;

class FinishTask implements Runnable {
    final BitmapDownloadHelper helper;
    final BitmapDownloadHelper.FinishCallback callback;
    final Building building;
    final BuildingListAdapter adapter;

    FinishTask(BitmapDownloadHelper helper, BitmapDownloadHelper.FinishCallback finishCallback, Building b, BuildingListAdapter a) {
        this.helper = helper;
        this.callback = finishCallback;
        this.building = b;
        this.adapter = a;
    }

    @Override
	public void run() {
		// Spins without sleeping until a condition holds; with total 3 it reports success once
		// completedCount reaches 3, or failure after the first failed URL.
		do {
			//没有图片需要下载时
			if (this.helper.total == 0) {
				this.callback.onAllSuccess(this.building, this.adapter);
				return;
			}
			if (this.helper.completedCount >= this.helper.total) {
				this.callback.onAllSuccess(this.building, this.adapter);
				return;
			}
		}     
		while (this.helper.failCount <= 0);

		this.callback.onAnyFailure(this.building, this.adapter);
	}
}
