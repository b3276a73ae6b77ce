/*
 * Thread that queues one message with what = 2 onto the WorkFragment handler and then ends.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class WorkRefreshTwoThread extends Thread {
    final WorkFragment fragment;

    WorkRefreshTwoThread(WorkFragment workFragment) {
        super();
        this.fragment = workFragment;
    }

    @Override
    public void run() {
        super.run();
        Message message = new Message();
        message.what = 2;
        fragment.handler.sendMessage(message);
    }
}
