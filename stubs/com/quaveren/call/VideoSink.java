// Stand-in for the call media engine's VideoSink: what a video track draws into; the stand-in draws no frames.
package com.quaveren.call;

public interface VideoSink {
}
