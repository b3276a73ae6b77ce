/*
 * Hosts the loader's request handler: it prepares a Looper, creates the handler, releases
 * loaderReady so waiting addTask calls can proceed, then loops.
 */
package com.alralix.hjms.suggestion;

import android.os.Looper;

class LooperThread extends Thread {
    final ImageLoader loader;
    LooperThread(ImageLoader loader){
        this.loader = loader;
    }

    @Override
    public void run() {
        Looper.prepare();
        loader.loaderHandler = new RequestHandler(this);
        loader.loaderReady.release();
        Looper.loop();
    }
}
