// Stand-in for the call media engine's CameraCapturer: a camera that keeps its side, size and state and reports them; no frames.
package com.quaveren.call;

import android.hardware.Camera;

public class CameraCapturer {
    public interface FrameDataListener {
        void onFrameData(byte[] data, Camera camera, int rotation, int width, int height);

        void onResolution(int width, int height);
    }

    public interface TextureFrameListener {
        void onTextureFrame(int textureId, int width, int height, float[] transform, int rotatedWidth);
    }

    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    private FrameDataListener frameDataListener;
    private TextureFrameListener textureFrameListener;
    private boolean opened;
    private boolean capturing;
    private boolean front = true;
    private float xScale = 1f;
    private float yScale = 1f;
    private int width = 640;
    private int height = 480;

    public void setFrameDataListener(FrameDataListener listener) {
        frameDataListener = listener;
    }

    public void setTextureFrameListener(TextureFrameListener listener) {
        textureFrameListener = listener;
    }

    public void open(boolean frontCamera) {
        front = frontCamera;
        opened = true;
    }

    void startCapture() {
        capturing = true;
        reportResolution();
    }

    void stopCapture() {
        capturing = false;
    }

    void dispose() {
        capturing = false;
        opened = false;
        frameDataListener = null;
        textureFrameListener = null;
    }

    public void switchCamera(CameraSwitchHandler handler) {
        if (!opened) {
            handler.onCameraSwitchError("Camera is not open.");
            return;
        }
        front = !front;
        handler.onCameraSwitchDone(front);
    }

    public void changeResolution(float xScale, float yScale, int width, int height) {
        this.xScale = xScale;
        this.yScale = yScale;
        this.width = width;
        this.height = height;
        reportResolution();
    }

    private void reportResolution() {
        if (capturing && frameDataListener != null) {
            frameDataListener.onResolution(width, height);
        }
    }
}
