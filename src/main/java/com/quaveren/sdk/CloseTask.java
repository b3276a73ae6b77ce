/*
 * Runnable that calls the engine's close method and writes its log line only after that call
 * returns.
 */
package com.quaveren.sdk;

class CloseTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        owner.close();
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- close");
    }

    CloseTask(RtcEngine outer$0) {
        owner = outer$0;
    }
}
