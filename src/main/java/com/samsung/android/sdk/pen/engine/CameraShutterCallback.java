/*
 * Gives the camera a shutter callback whose method does nothing when the shutter fires.
 */
package com.samsung.android.sdk.pen.engine;

import android.hardware.Camera;

class CameraShutterCallback implements Camera.ShutterCallback {
    final CameraFrame cameraFrame;

    CameraShutterCallback(CameraFrame cameraFrame) {
        this.cameraFrame = cameraFrame;
    }

    @Override
    public void onShutter() {
    }
}
