// Stand-in for the call media engine's VideoTrack: keeps the sinks added to it; carries no pictures.
package com.quaveren.call;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    final VideoSource source;
    final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack(String id, VideoSource source) {
        super(id);
        this.source = source;
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}
