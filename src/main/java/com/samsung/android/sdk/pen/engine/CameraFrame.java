/*
 * Manages one Android camera and its SurfaceView preview inside a parent view. The preview starts
 * only once an open camera and a valid surface both exist: start handles the case where the
 * surface is already there, and the surface callback handles the case where it arrives later.
 * Focus, zoom and capture all act on the currently open camera and do nothing, or report null,
 * when none is open. Switching releases the current camera before opening the other one. Capture
 * takes audio focus, and release gives it back and detaches the preview.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.AudioManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Collections;

/**
 * A camera preview over a rect of the parent view, with focus, zoom, switching between the back
 * (type 0) and front (type 1) camera, and one picture at a time for a CaptureCallback.
 */
class CameraFrame {
    private static final String TAG = "CameraFrame";

    interface CaptureCallback {
        void onComplete(byte[] data);
    }

    CaptureCallback captureCallback = null;

    private final ViewGroup parent;
    private final SurfaceView preview;
    private final AudioManager audioManager;
    private final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    /**
     * Null whenever no camera is open, including after an open fails.
     */
    private Camera camera = null;
    /**
     * Holds the facing of the camera actually chosen, which can differ from the facing requested.
     */
    private int cameraType = Camera.CameraInfo.CAMERA_FACING_BACK;

    CameraFrame(Context context, ViewGroup parent, RectF rect) {
        this.parent = parent;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.preview = new SurfaceView(context);
        this.preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Covers the case where start opened the camera before this surface existed.
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null) {
                    // Only the preview stops here; the camera stays open until release or a
                    // switch.
                    camera.stopPreview();
                }
            }
        });
        parent.addView(this.preview, new ViewGroup.LayoutParams((int) rect.width(), (int) rect.height()));
        this.preview.setX(rect.left);
        this.preview.setY(rect.top);
    }

    View getView() {
        return this.preview;
    }

    /**
     * Opens the camera of the type; false when the device has none that can be opened.
     */
    boolean start(int type) {
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // The first camera is kept as a fallback, and an exact facing match replaces it and
            // ends the search. For example, with camera 0 facing back and camera 1 facing front, a
            // request for type 1 first takes id 0, then takes id 1 and breaks. A request for a
            // missing facing keeps camera 0.
            if (info.facing == type || id == -1) {
                id = i;
                this.cameraType = info.facing;
                if (info.facing == type) {
                    break;
                }
            }
        }
        if (id == -1) {
            return false;
        }
        try {
            this.camera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera open failed", e);
            this.camera = null;
            return false;
        }
        startPreview();
        return true;
    }

    private void startPreview() {
        // Skips quietly until both the camera and a valid surface exist.
        if (this.camera == null || this.preview.getHolder().getSurface() == null || !this.preview.getHolder().getSurface().isValid()) {
            return;
        }
        try {
            this.camera.setPreviewDisplay(this.preview.getHolder());
            this.camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "Camera preview failed", e);
        }
    }

    private void closeCamera() {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    void switchCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        // Chooses the opposite of the facing that was actually opened.
        int next = this.cameraType == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The current camera is released first so the other one can be opened. If that open fails,
        // no camera remains.
        closeCamera();
        start(next);
    }

    int getCameraType() {
        return this.cameraType;
    }

    /**
     * area is in the camera's -1000..1000 coordinates.
     */
    void setFocusArea(Rect area) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Focus areas are set only when supported; the single area gets the top weight, 1000.
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            this.camera.setParameters(parameters);
        }
        // Autofocus is triggered even when focus areas are unsupported, and its result is ignored.
        this.camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
    }

    void cancelFocus() {
        if (this.camera != null) {
            this.camera.cancelAutoFocus();
        }
    }

    /**
     * level runs from 0 (no zoom) to 100 (the camera's largest zoom).
     */
    void setZoom(int level) {
        if (this.camera == null) {
            return;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        if (parameters.isZoomSupported()) {
            // Multiplying before dividing keeps integer precision: level 50 with a max zoom of 60
            // gives 50*60/100 = 30.
            parameters.setZoom(level * parameters.getMaxZoom() / 100);
            this.camera.setParameters(parameters);
        }
    }

    /**
     * Takes a picture for the callback; without a camera it gets null at once.
     */
    void takePicture(CaptureCallback callback) {
        // The callback is stored before the camera check, so it stays set even when it is answered
        // with null at once.
        this.captureCallback = callback;
        if (this.camera == null) {
            callback.onComplete(null);
            return;
        }
        if (this.audioManager != null) {
            // Transient focus is requested on the system stream around the capture.
            this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        this.camera.takePicture(new CameraShutterCallback(this), null, new CameraPictureCallback(this));
    }

    void release() {
        closeCamera();
        this.captureCallback = null;
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
        }
        // Removing the preview also ends its surface.
        this.parent.removeView(this.preview);
    }
}
