// Stand-in for the call media engine's VideoSource: starts, stops and releases its camera capturer.
package com.quaveren.call;

public class VideoSource {
    private final CameraCapturer capturer;

    VideoSource(CameraCapturer capturer) {
        this.capturer = capturer;
    }

    public void start() {
        capturer.startCapture();
    }

    public void stop() {
        capturer.stopCapture();
    }

    public void dispose() {
        capturer.dispose();
    }
}
