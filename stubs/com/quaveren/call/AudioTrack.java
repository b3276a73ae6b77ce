// Stand-in for the call media engine's AudioTrack: a track that carries no sound.
package com.quaveren.call;

public class AudioTrack extends MediaStreamTrack {
    final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        super(id);
        this.source = source;
    }
}
