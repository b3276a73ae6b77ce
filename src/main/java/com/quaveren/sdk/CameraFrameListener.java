/*
 * Adapter that hands raw camera frame bytes and resolution updates from the capturer straight to
 * the engine's frameProcessor, adding no logic of its own.
 */
package com.quaveren.sdk;

import android.hardware.Camera;

import com.quaveren.call.CameraCapturer;

class CameraFrameListener implements CameraCapturer.FrameDataListener {
    final RtcEngine owner;

    @Override
    public void onFrameData(byte[] bytes,Camera c, int marix, int width, int height) {
        owner.frameProcessor.onProcessData(bytes,c,marix,width,height);
    }
    @Override
    public void onResolution(int width, int height) {
        owner.frameProcessor.setResolution(width,height);
    }

    CameraFrameListener(RtcEngine outer$0) {
        owner = outer$0;
    }
}
