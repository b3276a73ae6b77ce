/*
 * Adapter that forwards a context menu selection to the owning control's onMenuSelected with the
 * chosen item id.
 */
package com.samsung.android.sdk.pen.engine;

class ControlBaseListener implements SpenContextMenu.ContextMenuCallback {
    final SpenControlBase control;

    ControlBaseListener(SpenControlBase control) {
        this.control = control;
    }

    @Override
    public void onSelected(int itemId) {
        control.onMenuSelected(itemId);
    }
}
