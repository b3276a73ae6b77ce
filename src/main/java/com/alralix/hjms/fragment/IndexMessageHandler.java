package com.alralix.hjms.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for messages sent to the IndexFragment.
 */
class IndexMessageHandler extends Handler {

    private final IndexFragment fragment;

    IndexMessageHandler(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                fragment.refreshLayout.finishRefreshing();
                break;
            default:
                break;
        }
    }
}
