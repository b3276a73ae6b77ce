/*
 * Runnable whose run does nothing; it only keeps a reference to the engine.
 */
package com.quaveren.sdk;

 class NoOpTask implements Runnable {
    final RtcEngine owner;

    public void run() {}

    NoOpTask(RtcEngine outer$0) {
        owner = outer$0;
    }
}
