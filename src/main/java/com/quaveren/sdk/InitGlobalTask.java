/*
 * Runnable for process-wide setup. It fixes the factory frame rate at 20 and sends native tracing,
 * at the default trace level, to the logcat target through RtcEngine.logCallback.
 */
package com.quaveren.sdk;

import com.quaveren.call.Logging;
import com.quaveren.call.PeerConnectionFactory;

import java.util.EnumSet;

class InitGlobalTask implements Runnable {
    public void run() {
        RtcEngine.logger.onLog(RtcEngine.logTag, "[rapi]-- initGlobal, useVideoCodecHw=" + this.useVideoCodecHw);
        PeerConnectionFactory.setconfigframerate(20);
        Logging.enableTracing("logcat:", EnumSet.of(Logging.TraceLevel.TRACE_DEFAULT), RtcEngine.logCallback);
    }

    InitGlobalTask(boolean useVideoCodecHw) {
        this.useVideoCodecHw = useVideoCodecHw;
    }

    private final boolean useVideoCodecHw;
}
