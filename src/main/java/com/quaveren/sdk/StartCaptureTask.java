/*
 * Runnable that, when a camera exists and is not already open, opens it, starts the video source
 * and sets cameraOpened. Otherwise it logs the failure along with the current cameraOpened value.
 */
package com.quaveren.sdk;

class StartCaptureTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        if ((owner.camera != null) && (!owner.cameraOpened)) {
            owner.openCamera();
            owner.videoSource.start();
            owner.cameraOpened = true;
            RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- startCapture");
        } else {
            RtcEngine.logger.onLog(RtcEngine.logTag, "Failed to startCapture. OpenCamera:" + owner.cameraOpened);

            RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "[rapi]-- startCapture");
        }
    }

    StartCaptureTask(RtcEngine outer$0) {
        owner = outer$0;
    }
}
