/*
 * Runnable that handles a remote stream going away. It clears the engine's remote video track and
 * disposes the stream's first video track, if the stream has one. It clears remoteStream only when
 * the removed stream is the one recorded.
 */
package com.quaveren.sdk;

import com.quaveren.call.MediaStream;

class RemoveStreamTask implements Runnable {
    final RtcEngine.PeerObserver owner;

    public void run() {
        if (owner.engine.peerConnection == null) {
            return;
        }
        owner.engine.remoteVideoTrack = null;
        // audio-only streams carry no video track
        if (!this.stream.videoTracks.isEmpty()) {
            this.stream.videoTracks.get(0).dispose();
        }
        // This is a reference comparison; a different stream leaves remoteStream untouched and
        // only logs a warning.
        if (this.stream == owner.engine.remoteStream) {
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "remove remote stream");
            owner.engine.remoteStream = null;
        } else {
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "warning: remove known stream");
        }
    }

    RemoveStreamTask(RtcEngine.PeerObserver outer$1, MediaStream stream) {
        owner = outer$1;
        this.stream = stream;
    }

    private final MediaStream stream;
}
