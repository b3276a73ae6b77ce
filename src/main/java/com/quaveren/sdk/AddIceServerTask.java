/*
 * Runnable that, when run, logs and then adds one ICE server entry to the engine's iceServers
 * collection. The entry is built from the URL, username and password captured by the constructor.
 */
package com.quaveren.sdk;

import com.quaveren.call.PeerConnection;

class AddIceServerTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- addIceServer");
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "add ice server: " + this.url);
        owner.iceServers.add(new PeerConnection.IceServer(this.url, username, password));
    }

    AddIceServerTask(RtcEngine outer$0, String url, String username, String password) {
        owner = outer$0;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    private final String url;
    private final String username;
    private final String password;
}
