/*
 * Runnable that runs once the local description is ready. If the peer connection still exists, it
 * sends localDesc as signaling JSON to the listener unless the engine is silent. It then checks
 * negotiation and logs the signaling state.
 */
package com.quaveren.sdk;

class LocalSdpReadyTask implements Runnable {
    final RtcEngine.SdpHandler handler;

    public void run() {
        if (handler.engine.peerConnection == null) {
            return;
        }
        RtcEngine.logger.onLog(RtcEngine.logTag, handler.engine.label + "::: " + "[rapi] onLocalSdp");
        if (!handler.engine.silent) {
            handler.engine.listener.onLocalSdp(
                    RtcEngine.SignalingJson.build(handler.engine.localDesc, handler.engine.getConnectionId(), "connectionId"));
        }
        handler.engine.checkNegotiation();
        handler.engine.logSignalingState("after local sdp: ");
    }

    LocalSdpReadyTask(RtcEngine.SdpHandler outer$1) {
        handler = outer$1;
    }
}
