// Stand-in for the call media engine's MediaStream: a labelled list of audio and video tracks.
package com.quaveren.call;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String label;

    MediaStream(String label) {
        this.label = label;
    }

    public void addTrack(AudioTrack track) {
        audioTracks.add(track);
    }

    public void addTrack(VideoTrack track) {
        videoTracks.add(track);
    }

    @Override
    public String toString() {
        return "[" + label + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
