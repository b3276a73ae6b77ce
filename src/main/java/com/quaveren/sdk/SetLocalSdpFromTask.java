/*
 * Runnable that applies the given session description unchanged as the local description, with the
 * engine's sdpObserver receiving the result. It skips the call when there is no peer connection
 * and leaves localDesc untouched.
 */
package com.quaveren.sdk;

import com.quaveren.call.SessionDescription;

class SetLocalSdpFromTask implements Runnable {
    final RtcEngine.SdpResultHandler owner;

    public void run() {
        if (owner.engine.peerConnection != null) {
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "Set local SDP from " + sessionDescription.type);
            owner.engine.peerConnection.setLocalDescription(owner.engine.sdpObserver, sessionDescription);
        }
    }

    SetLocalSdpFromTask(RtcEngine.SdpResultHandler outer$1, SessionDescription sdp) {
        owner = outer$1;
        sessionDescription = sdp;
    }

    private final SessionDescription sessionDescription;
}
