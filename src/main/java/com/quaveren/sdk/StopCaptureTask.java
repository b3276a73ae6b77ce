/*
 * Runnable that stops the video source and clears cameraOpened when the camera is both open and
 * set; otherwise it logs a failure. The camera object itself is not closed here.
 */
package com.quaveren.sdk;

class StopCaptureTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        if ((owner.cameraOpened) && (owner.camera != null)) {
            owner.videoSource.stop();
            owner.cameraOpened = false;
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- stopCapture");
        } else {
            RtcEngine.logger.onLog(RtcEngine.logTag, "Failed to stopCapture. OpenCamera:" + owner.cameraOpened);

            RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- stopCapture");
        }
    }

    StopCaptureTask(RtcEngine outer$0) {
        owner = outer$0;
    }
}
