package com.alralix.hjms;

import android.os.Handler;
import android.os.Message;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.util.ToastUtil2;

class DownloadHandler extends Handler {
    final BaseDownLoadActivity activity;

    DownloadHandler(BaseDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0:
                Building building1 = (Building) msg.obj;
                ToastUtil2.show(building1.name + "下载完成");
                break;
            case 1:
                Building building2 = (Building) msg.obj;
                ToastUtil2.show(building2.name + "下载失败");
                break;
            case 2:
                BuildingListAdapter adapter = (BuildingListAdapter) msg.obj;
                if (adapter != null) {
                    adapter.update(HjmsApp.getInstance().getDownloadTasks());
                }
                break;
            case 3:
                Building building3 = (Building) msg.obj;
                ToastUtil2.show(building3.name + "更新完成");
                break;
            case 4:
                Building building4 = (Building) msg.obj;
                ToastUtil2.show(building4.name + "更新失败");
                break;
        }
    }
}
