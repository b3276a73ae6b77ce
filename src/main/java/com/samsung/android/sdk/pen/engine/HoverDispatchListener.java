/*
 * Hover listener that forwards every hover event to the menu's primary button. It returns true, so
 * the event counts as consumed by this view.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

class HoverDispatchListener implements View.OnHoverListener {
    final SpenContextMenu.ContextMenuItemView holder;

    HoverDispatchListener(SpenContextMenu.ContextMenuItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        holder.menu.mPrimaryButton.dispatchGenericMotionEvent(event);
        return true;
    }
}
