/*
 * Runnable run after a description is applied to the peer connection. It picks the follow-up from
 * the engine's remoteSet flag and from which descriptions the connection holds. It either sends
 * localDesc to the listener unless silent, checks negotiation, or only logs, and it does nothing
 * once the peer connection is gone.
 */
package com.quaveren.sdk;

class SdpSetResultTask implements Runnable {
    final RtcEngine.SdpResultHandler owner;

    SdpSetResultTask(RtcEngine.SdpResultHandler outer$1) {
        owner = outer$1;
    }

    public void run() {
        if (owner.engine.peerConnection == null) {
            return;
        }
        // With remoteSet true but no remote description yet, the local description is sent; once
        // the remote one is present, negotiation is checked instead.
        if (owner.engine.remoteSet) {
            if (owner.engine.peerConnection.getRemoteDescription() == null) {
                RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "[rapi] onLocalSdp");
                if (!owner.engine.silent) {
                    owner.engine.listener.onLocalSdp(RtcEngine.SignalingJson.build(owner.engine.localDesc, owner.engine.getConnectionId(), "connectionId"));
                }
            } else {
                RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "Remote SDP set succesfully");
                owner.engine.checkNegotiation();
            }
        } else if (owner.engine.peerConnection.getLocalDescription() != null) {
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "Local SDP set succesfully");
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "[rapi] onLocalSdp");
            if (!owner.engine.silent) {
                owner.engine.listener.onLocalSdp(RtcEngine.SignalingJson.build(owner.engine.localDesc,owner.engine.getConnectionId(), "connectionId"));
            }
            owner.engine.checkNegotiation();
        } else {
            // This branch is reached when remoteSet is false and no local description exists, and
            // nothing is sent.
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "Remote SDP set succesfully");
        }
    }
}
