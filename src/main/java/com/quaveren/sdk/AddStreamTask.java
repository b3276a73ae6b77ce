/*
 * Runnable that adopts a remote media stream into the engine, and does nothing if the peer
 * connection is already gone. It rejects streams with more than one audio or video track. For a
 * single video track it enables the track and attaches it as remote video, then records the stream
 * as the engine's remoteStream.
 */
package com.quaveren.sdk;

import com.quaveren.call.MediaStream;

class AddStreamTask implements Runnable {
    final RtcEngine.PeerObserver owner;

    public void run() {
        if (owner.engine.peerConnection == null) {
            return;
        }
        // A stream with two or more tracks of either kind is reported through reportError and
        // dropped, and remoteStream stays unchanged.
        if ((this.stream.audioTracks.size() > 1) || (this.stream.videoTracks.size() > 1)) {
            owner.engine.reportError("Weird-looking stream: " + this.stream);
            return;
        }
        if (this.stream.videoTracks.size() == 1) {
            owner.engine.remoteVideoTrack = this.stream.videoTracks.get(0);
            owner.engine.remoteVideoTrack.setEnabled(true);
            owner.engine.attachRemoteVideo();
            if (owner.engine.remoteVideoTrack != null) {
                RtcEngine.logger.onLog(RtcEngine.logTag, owner.engine.label + "::: " + "onAddStream: remoteVideoTrack state " + owner.engine.remoteVideoTrack.state());
            }
        }
        owner.engine.remoteStream = this.stream;
    }

    AddStreamTask(RtcEngine.PeerObserver outer$1, MediaStream stream) {
        owner = outer$1;
        this.stream = stream;
    }

    private final MediaStream stream;
}
