/*
 * Runnable that logs and then empties the engine's iceServers collection, dropping every server
 * added before it runs.
 */
package com.quaveren.sdk;

class ClearIceServersTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- clearIceServer");
        owner.iceServers.clear();
    }

    ClearIceServersTask(RtcEngine outer$0) {
        owner = outer$0;
    }
}
