/*
 * Receives audio focus changes for a CameraFrame and only logs each one; focus gains or losses
 * change no camera or playback state.
 */
package com.samsung.android.sdk.pen.engine;

import android.media.AudioManager;
import android.util.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final CameraFrame cameraFrame;

    AudioFocusListener(CameraFrame cameraFrame) {
        this.cameraFrame = cameraFrame;
    }

    @Override
    public void onAudioFocusChange(int i) {
        Log.d("CameraFrame", "OnAudioFocusChange");
    }
}
