/*
 * Click listener that reports the clicked view's id to the menu's listener. It skips the report
 * when no listener is set or clicks are currently blocked.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
    final SpenContextMenu.ContextMenuItemView holder;

    MenuItemClickListener(SpenContextMenu.ContextMenuItemView holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // ContextMenuTouchListener clears the block on every touch down.
        if (holder.menu.mListener != null && !holder.menu.mClickBlocked) {
            holder.menu.mListener.onSelected(view.getId());
        }

    }
}
