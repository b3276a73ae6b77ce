/*
 * Callback with a single, argument-free update notification.
 */
package com.samsung.android.sdk.pen.engine;

public interface UpdateListener {
    void onUpdate();
}
