/*
 * Runs on the loader's looper thread and turns each queued request into an AsyncTask. It first
 * waits for a decode permit, which caps concurrent decodes at ten, then takes the newest task and
 * runs it on the shared pool with the loader's imageSize as both width and height.
 */
package com.alralix.hjms.suggestion;

import android.os.Handler;
import android.os.Message;

class RequestHandler extends Handler {
    final LooperThread looperThread;
    RequestHandler(LooperThread looperThread){
        this.looperThread = looperThread;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            looperThread.loader.threadSemaphore.acquire();
        } catch (InterruptedException e) {

        }
        ImageLoader.LoadBitmapTask task = looperThread.loader.pollTask();
        if(task != null) {
            task.executeOnExecutor(ImageLoader.THREAD_POOL,looperThread.loader.imageSize, looperThread.loader.imageSize);
        }
    }
}
