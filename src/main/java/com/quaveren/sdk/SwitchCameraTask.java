/*
 * Runnable that calls the engine's switchCamera and writes its log line only after that call
 * returns.
 */
package com.quaveren.sdk;

class SwitchCameraTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        owner.switchCamera();
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- switchCamera");
    }

    SwitchCameraTask(RtcEngine outer$0) {
        owner = outer$0;
    }
}
