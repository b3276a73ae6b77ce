/*
 * Runnable run after a remote description is handled. Unless the peer connection is gone, it
 * checks negotiation and logs the signaling state.
 */
package com.quaveren.sdk;

class RemoteSdpTask implements Runnable {
    final RtcEngine.RemoteSdpHandler owner;

    public void run() {
        if (owner.engine.peerConnection == null) {
            return;
        }
        owner.engine.checkNegotiation();
        owner.engine.logSignalingState("after remote sdp: ");
    }

    RemoteSdpTask(RtcEngine.RemoteSdpHandler outer$1) {
        owner = outer$1;
    }
}
