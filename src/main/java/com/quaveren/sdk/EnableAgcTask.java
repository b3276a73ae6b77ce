/*
 * Runnable that, when run, logs and copies the flag captured at construction into the engine's
 * agcEnabled field; it changes nothing else.
 */
package com.quaveren.sdk;

class EnableAgcTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- setenableagc");
        owner.agcEnabled = this.enableAgc;
    }

    EnableAgcTask(RtcEngine outer$0, boolean enableAgc) {
        owner = outer$0;
        this.enableAgc = enableAgc;
    }

    private final boolean enableAgc;
}
