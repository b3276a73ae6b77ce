package com.samsung.android.sdk.pen.engine;

import com.samsung.android.sdk.pen.document.SpenObjectContainer;

/**
 * Hears how the frame type chooser over a stroke frame ended: a type was picked (0 original, 1
 * beautified) or the chooser closed; flags bit 0 set means the frame was taken as the selection.
 */
public interface SelectionListener {
    void onFrameTypeSelected(int type, SpenObjectContainer container);

    void onClosed(int flags, SpenObjectContainer container);
}
