// Stand-in for the call media engine's AudioSource: keeps its gain-control and noise-suppression settings.
package com.quaveren.call;

public class AudioSource {
    final boolean autoGainControl;
    final boolean noiseSuppression;

    AudioSource(boolean autoGainControl, boolean noiseSuppression) {
        this.autoGainControl = autoGainControl;
        this.noiseSuppression = noiseSuppression;
    }
}
