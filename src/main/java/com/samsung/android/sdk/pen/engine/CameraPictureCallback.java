/*
 * Receives a taken picture from the camera and hands its bytes to the frame's capture callback;
 * null data or no registered callback drops the picture silently.
 */
package com.samsung.android.sdk.pen.engine;

import android.hardware.Camera;
import android.util.Log;

class CameraPictureCallback implements Camera.PictureCallback {
    final CameraFrame cameraFrame;

    CameraPictureCallback(CameraFrame cameraFrame) {
        this.cameraFrame = cameraFrame;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (data != null && this.cameraFrame.captureCallback != null) {
            Log.v("KYKY", "KYKY start oncomplete");
            this.cameraFrame.captureCallback.onComplete(data);
        }
    }
}
