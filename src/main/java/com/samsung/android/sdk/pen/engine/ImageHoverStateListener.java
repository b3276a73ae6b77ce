/*
 * Hover listener that sets hover state 1 on enter and 2 on exit, applied to the hovered view
 * itself rather than a menu button. It acts only when the menu view exists and is enabled and the
 * view is a CustomImageView.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

class ImageHoverStateListener implements View.OnHoverListener {
    final SpenContextMenu.ContextMenuItemView holder;

    ImageHoverStateListener(SpenContextMenu.ContextMenuItemView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                // Because of the instanceof check, the listener can be attached to any view, and
                // views of other types are left unchanged.
                if (holder.menu.mMenuView != null
                        && holder.menu.mMenuView.isEnabled()
                        && view instanceof SpenContextMenu.CustomImageView) {
                    ((SpenContextMenu.CustomImageView) view).setHoverState(1);
                }
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                if (holder.menu.mMenuView != null
                        && holder.menu.mMenuView.isEnabled()
                        && view instanceof SpenContextMenu.CustomImageView) {
                    ((SpenContextMenu.CustomImageView) view).setHoverState(2);
                }
        }

        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }
}
