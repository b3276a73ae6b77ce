/*
 * Runnable that passes two scale factors and a target width and height to the engine camera's
 * changeResolution. It does nothing when no camera is set.
 */
package com.quaveren.sdk;

class ResolutionChangeTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        if (owner.camera != null)
        {
            owner.camera.changeResolution(xScale, yScale, width,height);
        }
    }

    ResolutionChangeTask(RtcEngine outer$0, float xScale, float yScale,int w,int h) {
        owner = outer$0;
        this.xScale = xScale;
        this.yScale = yScale;
        this.width = w;
        this.height = h;
    }

    private final float xScale;
    private final float yScale;
    private final int width;
    private final int height;

}
