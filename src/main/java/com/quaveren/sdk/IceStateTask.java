/*
 * Runnable that turns one ICE connection state change into listener callbacks on the engine. The
 * first CONNECTED event raises onConnectionsetup and sets the engine's connected flag; later
 * CONNECTED events raise onConnected. Both paths then call onConnectionReady and record CONNECTED
 * as the state. DISCONNECTED raises onDisconnected, FAILED goes through reportError, and any other
 * state only logs.
 */
package com.quaveren.sdk;

import com.quaveren.call.PeerConnection;

class IceStateTask implements Runnable {
    final RtcEngine.PeerObserver owner;

    public void run() {

        if (state == PeerConnection.IceConnectionState.CONNECTED) {
            // Nothing here resets connected, so it tells first setup from reconnection: after
            // CONNECTED, DISCONNECTED, CONNECTED, the second CONNECTED takes the onConnected
            // branch.
            if (!owner.engine.connected) {
                RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "[rapi]++ onConnectionsetup");
                if (!owner.engine.silent) {
                    owner.engine.listener.onConnectionsetup();
                }
                // The flag is set after the callback, so a listener called here still sees
                // connected as false.
                owner.engine.connected = true;
                RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "[rapi]++ connectType ::" + owner.engine.connectType);
            } else {
                RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "[rapi]++ onConnected");
                if (!owner.engine.silent) {
                    owner.engine.listener.onConnected();
                }
            }
            owner.engine.onConnectionReady();
            owner.engine.connectionState = PeerConnection.IceConnectionState.CONNECTED;
        } else if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "[rapi]++ onDisconnected");
            if (!owner.engine.silent) {
                owner.engine.listener.onDisconnected();
            }
        } else if (state == PeerConnection.IceConnectionState.FAILED) {
            owner.engine.reportError("ICE connection failed.");
        }
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "-- onIceConnectionChange: ");
    }

    IceStateTask(RtcEngine.PeerObserver outer$1, PeerConnection.IceConnectionState state) {
        this.owner = outer$1;
        this.state = state;
    }

    private final PeerConnection.IceConnectionState state;
}
