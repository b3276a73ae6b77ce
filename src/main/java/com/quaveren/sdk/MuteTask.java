/*
 * Runnable that applies a mute request to the engine, passing it on to muteController when one
 * exists, and then logs.
 */
package com.quaveren.sdk;

class MuteTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        // The field holds the inverse of the request: mute=true stores false and then calls
        // setEnabled(false) on the controller.
        owner.muted = !this.mute;
        if (owner.muteController != null) {
            owner.muteController.setEnabled(owner.muted);
        }
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- setMute");
    }

    MuteTask(RtcEngine outer$0, boolean mute) {
        owner = outer$0;
        this.mute = mute;
    }

    private final boolean mute;
}
