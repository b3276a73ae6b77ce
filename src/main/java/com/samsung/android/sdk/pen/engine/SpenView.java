package com.samsung.android.sdk.pen.engine;

import android.content.Context;

/**
 * The public view of a page: selection, object controls and the frame type chooser of
 * SpenInView.
 */
public class SpenView extends SpenInView {
    public SpenView(Context context) {
        super(context);
    }
}
