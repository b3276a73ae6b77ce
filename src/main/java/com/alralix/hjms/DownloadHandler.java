/*
 * Handler that turns download status messages into toasts or a list refresh, choosing by msg.arg1
 * and reading the payload from msg.obj. Codes 0, 1, 3 and 4 expect a Building whose name starts
 * the toast text, and code 2 expects a BuildingListAdapter.
 */
package com.alralix.hjms;

import android.os.Handler;
import android.os.Message;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.util.ToastUtil;

class DownloadHandler extends Handler {
    final BaseDownLoadActivity activity;

    DownloadHandler(BaseDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only arg1 is read and msg.what is ignored; codes outside 0 to 4 do nothing.
        switch (msg.arg1) {
            case 0:
                // obj must be a Building for this code, or the cast throws ClassCastException.
                Building downloaded = (Building) msg.obj;
                ToastUtil.show(downloaded.name + "下载完成");
                break;
            case 1:
                Building failedDownload = (Building) msg.obj;
                ToastUtil.show(failedDownload.name + "下载失败");
                break;
            case 2:
                BuildingListAdapter adapter = (BuildingListAdapter) msg.obj;
                if (adapter != null) {
                    // Refreshes from the app-wide download map, so the adapter shows every task,
                    // not just the one that changed.
                    adapter.update(HjmsApp.getInstance().getDownloadTasks());
                }
                break;
            case 3:
                Building updated = (Building) msg.obj;
                ToastUtil.show(updated.name + "更新完成");
                break;
            case 4:
                Building failedUpdate = (Building) msg.obj;
                ToastUtil.show(failedUpdate.name + "更新失败");
                break;
        }
    }
}
