/*
 * Hover listener that forwards each hover event to the image view given at construction. It
 * returns true, so the event counts as consumed.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

class ImageHoverDispatchListener implements View.OnHoverListener {
    /**
     * The image view that receives the forwarded events; it is fixed when the listener is created.
     */
    private final SpenContextMenu.CustomImageView mImageview;
    final SpenContextMenu.ContextMenuItemView holder;

    ImageHoverDispatchListener(SpenContextMenu.ContextMenuItemView holder, SpenContextMenu.CustomImageView imageView) {
        this.holder = holder;
        mImageview = imageView;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        mImageview.dispatchGenericMotionEvent(event);
        return true;
    }
}
