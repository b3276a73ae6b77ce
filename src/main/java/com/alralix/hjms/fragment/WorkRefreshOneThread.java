/*
 * Thread whose run sends a single message with what = 1 to the fragment's handler, which processes
 * it on that handler's own thread.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class WorkRefreshOneThread extends Thread {
    final WorkFragment fragment;

    WorkRefreshOneThread(WorkFragment workFragment) {
        super();
        this.fragment = workFragment;
    }

    @Override
    public void run() {
        super.run();
        Message message = new Message();
        message.what = 1;
        fragment.handler.sendMessage(message);
    }
}
