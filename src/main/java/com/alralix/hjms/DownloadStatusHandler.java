/*
 * Turns download status messages into toasts or a list refresh for a download fragment, choosing
 * the case from msg.arg1. msg.obj must match the case: a Building for 0, 1, 3 and 4, and a
 * BuildingListAdapter for 2.
 */
package com.alralix.hjms;

import android.os.Handler;
import android.os.Message;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.util.ToastUtil;

class DownloadStatusHandler extends Handler{
    BaseDownLoadFragment fragment;
    DownloadStatusHandler(BaseDownLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 0 and 1 report download done or failed, and 3 and 4 report update done or failed.
        // Any other arg1 does nothing.
        switch (msg.arg1) {
            case 0:
                ToastUtil.show((((Building) msg.obj).name) + "下载完成");
                break;
            case 1:
                ToastUtil.show((((Building) msg.obj).name) + "下载失败");
                break;
            case 2:
                BuildingListAdapter adapter = (BuildingListAdapter) msg.obj;
                // A null adapter is skipped. Otherwise the refresh uses the fragment's current
                // started flag.
                if (adapter != null)
                    adapter.update(fragment.started);
                break;
            case 3:
                ToastUtil.show((((Building) msg.obj).name) + "更新完成");
                break;
            case 4:
                ToastUtil.show((((Building) msg.obj).name) + "更新失败");
                break;
        }
    }
}
