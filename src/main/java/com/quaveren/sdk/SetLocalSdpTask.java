/*
 * Runnable that rewrites a local session description before applying it. It sets the preferred
 * audio codec and then the video codec, and runs the engine's transformSdp and then the editor's
 * prepareSdp. In answer mode without a local offer, it marks receive-only lines inactive,
 * finalizes the text and changes the type to PRANSWER.
 */
package com.quaveren.sdk;

import com.quaveren.call.SessionDescription;

class SetLocalSdpTask implements Runnable {
    final RtcEngine.SdpHandler handler;

    public void run() {
        if (handler.engine.peerConnection == null) {
            RtcEngine.logger.onLog(RtcEngine.logTag, handler.engine.label + "::: " + "skip set local because of null conn");
            return;
        }
        String sdp = RtcEngine.setPreferredCodec(RtcEngine.setPreferredCodec(sessionDescription.description,
                handler.engine.audioCodec, true),
                handler.engine.videoCodec, false);

        sdp = handler.engine.transformSdp(sdp);
        sdp = handler.engine.sdpEditor.prepareSdp(sdp);

        SessionDescription.Type type = sessionDescription.type;
        if ((handler.engine.answerMode) && (!handler.engine.localOffer)) {
            // replaceAll takes a regex, but this pattern has no special characters, so every
            // a=recvonly becomes a=inactive.
            sdp = sdp.replaceAll("a=recvonly", "a=inactive");
            sdp = handler.engine.sdpEditor.finalizeSdp(sdp);
            type = SessionDescription.Type.PRANSWER;
        }
        SessionDescription sdpToSet = new SessionDescription(type, sdp);
        RtcEngine.logger.onLog(RtcEngine.logTag, handler.engine.label + "::: " + "Set local SDP " + sdpToSet.type);
        // The rewritten description is stored before the call, so handlers that later send
        // localDesc see this text.
        handler.engine.localDesc = sdpToSet;
        handler.engine.peerConnection.setLocalDescription(handler.engine.sdpObserver, sdpToSet);
    }

    SetLocalSdpTask(RtcEngine.SdpHandler outer$1, SessionDescription sdp) {
        handler = outer$1;
        this.sessionDescription = sdp;
    }

    private final SessionDescription sessionDescription;
}
