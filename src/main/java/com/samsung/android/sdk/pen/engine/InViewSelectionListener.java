/*
 * Applies selection-control events to the in-view state, then passes each event on to the view's
 * own selectionListener when one is set. Both callbacks first clear pendingSelection. Choosing a
 * frame type shows the container and one of its first two child objects. Closing either selects
 * the control's chosen object or shows the container again.
 */
package com.samsung.android.sdk.pen.engine;

import com.samsung.android.sdk.pen.document.SpenObjectContainer;

class InViewSelectionListener implements SelectionListener {
    final SpenInView view;

    InViewSelectionListener(SpenInView view) {
        this.view = view;
    }

    @Override
    public void onFrameTypeSelected(int type, SpenObjectContainer container) {
        this.view.pendingSelection = null;
        container.setVisible(true);
        container.setExtraData("STROKE_FRAME", 2);
        // Type 0 shows child 0 and hides child 1, and type 1 does the reverse; any other type
        // leaves the children and frameType unchanged but still closes the control.
        if (type == 0) {
            container.getObject(0).setVisible(true);
            container.getObject(1).setVisible(false);
            this.view.frameType = type;
        } else if (type == 1) {
            container.getObject(1).setVisible(true);
            container.getObject(0).setVisible(false);
            this.view.frameType = type;
        }

        this.view.selectControl.close();
        this.view.refresh();
        if (this.view.selectionListener != null) {
            this.view.selectionListener.onFrameTypeSelected(type, container);
        }

    }

    @Override
    public void onClosed(int flags, SpenObjectContainer container) {
        this.view.pendingSelection = null;
        // When bit 1 of flags is set, the control's selected object becomes the view's selection
        // before the control closes; otherwise a non-null container is made visible and refreshed.
        if ((flags & 1) > 0) {
            this.view.selectObject(this.view.selectControl.getSelectedObject());
            this.view.selectControl.close();
        } else if (container != null) {
            container.setVisible(true);
            this.view.refresh();
        }

        if (this.view.selectionListener != null) {
            this.view.selectionListener.onClosed(flags, container);
        }

    }
}
