/*
 * Runnable that loads the native library on its first run, guarded by the static libraryLoaded
 * flag, then logs creation under the supplied connection id.
 */
package com.quaveren.sdk;

class CreateConnectionTask implements Runnable {
    final RtcEngine owner;

    public void run() {
        if (!RtcEngine.libraryLoaded) {
            // The flag is set before loading is tried, so a load that throws is not retried on
            // later runs.
            RtcEngine.libraryLoaded = true;
            try
            {
                RtcEngine.loadLibrary(RtcEngine.libraryName,null,RtcEngine.loadCallback);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        RtcEngine.logger.onLog(RtcEngine.logTag, connectionTag + "::: " + "[rapi]-- create RtcConnection");
    }

    CreateConnectionTask(RtcEngine outer$0, String id) {
        owner = outer$0;
        this.connectionTag = id;
    }

    private final String connectionTag;
}
