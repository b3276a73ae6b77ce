/*
 * Runnable that logs and then replaces the engine's listener, so any task that runs afterwards
 * calls the new listener.
 */
package com.quaveren.sdk;

class SetListenerTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- setListener");
        owner.listener = this.listener;
    }

    SetListenerTask(RtcEngine outer$0, RtcEngine.Listener listener) {
        owner = outer$0;
        this.listener = listener;
    }

    private final RtcEngine.Listener listener;
}
