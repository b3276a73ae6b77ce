/*
 * Runnable that, when the engine has a media config, stores the captured flag in it and then calls
 * updateMediaState. With no config it does nothing.
 */
package com.quaveren.sdk;

class UpdateFlagTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        if (owner.mediaConfig != null) {
            owner.mediaConfig.flag = this.flag;

            owner.updateMediaState();
        }
    }

    UpdateFlagTask(RtcEngine outer$0, boolean flag) {
        owner = outer$0;
        this.flag = flag;
    }

    private final boolean flag;
}
