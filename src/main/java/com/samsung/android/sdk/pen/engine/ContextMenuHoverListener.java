/*
 * Hover listener for a context menu item that mirrors hover enter and exit onto the menu's primary
 * button as hover states 1 and 2. It does this only while the menu view exists and is enabled.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

class ContextMenuHoverListener implements View.OnHoverListener {
    final SpenContextMenu.ContextMenuItemView holder;

    ContextMenuHoverListener(SpenContextMenu.ContextMenuItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                if (holder.menu.mMenuView != null && holder.menu.mMenuView.isEnabled()) {
                    holder.menu.mPrimaryButton.setHoverState(1);
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                if (holder.menu.mMenuView != null && holder.menu.mMenuView.isEnabled()) {
                    holder.menu.mPrimaryButton.setHoverState(2);
                }
        }

        // Returning false leaves the event unconsumed, so other hover handling for the view still
        // runs.
        return false;
    }
}
