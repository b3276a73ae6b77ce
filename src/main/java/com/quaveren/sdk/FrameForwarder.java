/*
 * Adapter that passes each texture frame from the capturer to the engine's frameListener
 * unchanged: texture id, destination sizes, matrix and rotated width.
 */
package com.quaveren.sdk;

import com.quaveren.call.CameraCapturer;

class FrameForwarder implements CameraCapturer.TextureFrameListener  {
    final RtcEngine owner;

    @Override
    public void onTextureFrame(int textureID, int dstWidth, int dstHeight, float[] m, int rotWidth) {
        owner.frameListener.onTextureFrame(textureID,dstWidth,dstHeight,m,rotWidth);
    }

    FrameForwarder(RtcEngine outer$0) {
        owner = outer$0;
    }
}
