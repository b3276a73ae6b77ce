// Stand-in for the call media engine's SdpObserver: told the outcome of creating or setting a description.
package com.quaveren.call;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
