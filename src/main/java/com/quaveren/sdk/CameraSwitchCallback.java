/*
 * Receives camera switch results. On success it stores the new facing in the static
 * RtcEngine.frontCamera flag and passes that flag to the engine's setFrontCamera. On failure it
 * only logs the error text.
 */
package com.quaveren.sdk;

import com.quaveren.call.CameraCapturer;

class CameraSwitchCallback implements CameraCapturer.CameraSwitchHandler {
    final RtcEngine owner;

    @Override
    public void onCameraSwitchDone(boolean isfront) {
        if(isfront)
        {
            RtcEngine.frontCamera = true;
        }
        else
            RtcEngine.frontCamera = false;
        owner.setFrontCamera(RtcEngine.frontCamera);
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
        RtcEngine.logger.onLog(RtcEngine.logTag, owner.label + "::: " + "switchCamera Error::" + errorDescription);
    }

    CameraSwitchCallback(RtcEngine outer$0) {
        owner = outer$0;
    }
}
