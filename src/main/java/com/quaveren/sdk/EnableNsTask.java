/*
 * Runnable that, when run, logs and copies the flag captured at construction into the engine's
 * nsEnabled field; it changes nothing else.
 */
package com.quaveren.sdk;

class EnableNsTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- setenablens");
        owner.nsEnabled = this.enableNs;
    }

    EnableNsTask(RtcEngine outer$0, boolean enableNs) {
        owner = outer$0;
        this.enableNs = enableNs;
    }

    private final boolean enableNs;
}
