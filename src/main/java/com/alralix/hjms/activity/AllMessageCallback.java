package com.alralix.hjms.activity;

import com.alralix.hjms.bean.sysmsg.ReadSysmsgData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AllMessageCallback extends NetManager.ResultCallback<ReadSysmsgData> {
    final AllMessageActivity activity;

    AllMessageCallback(AllMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the detail; nothing is redrawn here.
     */
    @Override
    public void onResult(ReadSysmsgData readSysmsgData, ResponseInfo<String> stringResponseInfo) {
        activity.messageDetail = readSysmsgData;
    }

    /**
     * Failures are ignored, so messageDetail keeps its previous value.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
