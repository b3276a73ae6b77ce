/*
 * Hover listener that forwards every hover event to the menu's secondary button. It returns true,
 * so the event is consumed and goes no further.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

class SecondaryHoverDispatchListener implements View.OnHoverListener {
    final SpenContextMenu.ContextMenuItemView holder;

    SecondaryHoverDispatchListener(SpenContextMenu.ContextMenuItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        holder.menu.mSecondaryButton.dispatchGenericMotionEvent(event);
        return true;
    }
}
