/*
 * Runs on the helper's pool and downloads the helper's URLs one after another for a building,
 * saving each decoded image to the image folder under the building id. Each success raises
 * completedCount. The first failure raises failCount, shuts the whole pool down and ends the task,
 * so later URLs are not tried.
 */
package com.alralix.hjms.chat.bitmap;

import android.graphics.Bitmap;

import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.util.LogUtil;

class DownloadTask implements Runnable {
    final BitmapDownloadHelper helper;
    final Building building;
    final boolean overwrite;

    DownloadTask(BitmapDownloadHelper helper, Building b, boolean overwrite) {
        this.helper = helper;
        this.building = b;
        this.overwrite = overwrite;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.helper.urls.size(); i++) {
            Bitmap bm = BitmapDownloader.downloadBitmap(this.helper.urls.get(i));
            if (bm != null) {
                // overwrite becomes hasUpdate and selects the "_update_building" folder; the save
                // result is not checked, so completedCount counts downloads rather than confirmed
                // writes.
                BitmapSaveHelper.saveBitmapToSdcard(this.helper.urls.get(i), bm, BitmapSaveHelper.TYPE_IMAGE, this.building.id + "", this.overwrite);
                this.helper.completedCount += 1;
				LogUtil.error("BitmapDownloadHelper", "ok,又完成了一个，当前任务为" + (this.helper.completedCount + this.helper.failCount) + "总的为" + this.helper.total);
			} else {
                this.helper.failCount += 1;
				LogUtil.error("BitmapDownloadHelper", "ok,这个下载失败，当前任务为" + (this.helper.completedCount + this.helper.failCount) + "总的为" + this.helper.total);
				// shutdownNow interrupts other running tasks and drops queued ones, and the
				// checker threads see failCount above zero.
				this.helper.executor.shutdownNow();
				return;
            }
        }
    }
}
