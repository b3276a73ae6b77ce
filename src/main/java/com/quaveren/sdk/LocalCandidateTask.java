/*
 * Runnable that wraps a locally gathered ICE candidate, together with the engine's connection id,
 * into signaling JSON and hands it to the listener.
 */
package com.quaveren.sdk;

import com.quaveren.call.IceCandidate;

class LocalCandidateTask implements Runnable {
    final RtcEngine.PeerObserver owner;

    public void run() {
        // There is no silent check here, so candidates reach the listener even when silent is set.
        owner.engine.listener.onLocalCandidate(RtcEngine.SignalingJson.build(this.candidate,
                owner.engine.getConnectionId(), "connectionId"));
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "[rapi]-- onlocalIceCandidate");
    }

    LocalCandidateTask(RtcEngine.PeerObserver outer$1, IceCandidate candidate) {
        owner = outer$1;
        this.candidate = candidate;
    }

    private final IceCandidate candidate;
}
