/*
 * Runnable that tears down a call. It closes and clears the peer connection, disposes and clears
 * the video source, and drops the local stream. Then it tells the listener the call is closed,
 * unless the engine is silent.
 */
package com.quaveren.sdk;

class HangupTask implements Runnable {
    final RtcEngine owner;

    HangupTask(RtcEngine outer$0) {
        owner = outer$0;
    }

    public void run() {
        if (owner.peerConnection != null) {
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "RTC hangup close peerConnection");
            owner.peerConnection.close();
            // Nulling the field lets the null checks in other tasks skip work once the connection
            // is closed.
            owner.peerConnection = null;
        }
        if (owner.videoSource != null) {
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "RTC hangup close videosource");
            owner.videoSource.dispose();
            owner.videoSource = null;
        }
        owner.localStream = null;
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]++ onClosed");
        if (!owner.silent) {
            owner.listener.onClosed();
        }
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- hangup");
    }
}
