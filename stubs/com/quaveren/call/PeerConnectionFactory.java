// Stand-in for the call media engine's PeerConnectionFactory: makes the plain connections, sources, tracks and streams.
package com.quaveren.call;

import java.util.List;

public class PeerConnectionFactory {
    static String loadedLibrary;
    static int frameRate = 30;

    /** The media engine is plain Java here, so loading only records the name. */
    public static void loadLibrary(String name) {
        loadedLibrary = name;
    }

    public static void setconfigframerate(int fps) {
        frameRate = fps;
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        return new PeerConnection(iceServers, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(boolean autoGainControl, boolean noiseSuppression) {
        return new AudioSource(autoGainControl, noiseSuppression);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id, source);
    }

    public VideoSource createVideoSource(CameraCapturer capturer) {
        return new VideoSource(capturer);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id, source);
    }

    /** Nothing native is held here, so there is nothing to free. */
    public void dispose() {
    }
}
