/*
 * Forwards one SpenTextBox's events to the SpenControlList that created it with itself as
 * argument. A resize and a hide go straight to the control. Text changes and coordinate requests
 * reach control.listener, which is read again at each event. So a listener replaced through
 * setListener() applies to the next event.
 */
package com.samsung.android.sdk.pen.engine;

import com.samsung.android.sdk.pen.e_2;
import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;

import java.util.ArrayList;

/**
 * SpenTextBox callbacks for a SpenControlList control. Size changes, text updates, transforms and deletions go
 * to the control or its listener, and only when listener is set. The other callbacks do nothing.
 */
class ControlListTextBoxListener implements SpenTextBox.TextBoxListener {
    /**
     * Only the control's listener field and two of its methods are used, so this adapter holds no
     * state of its own.
     */
    final SpenControlList control;

    ControlListTextBoxListener(SpenControlList control) {
        this.control = control;
    }

    @Override
    public void onResized(float w, float h) {
        this.control.onTextBoxResized(w, h);
    }

    @Override
    public void onEditStarted() {
    }

    @Override
    public void onTextChanged(SpenObjectTextBox text) {
        if (this.control.listener != null) {
            // The one edited object is wrapped in a new one-element list, because onObjectChanged
            // takes a list.
            ArrayList<SpenObjectBase> list = new ArrayList();
            list.add(text);
            this.control.listener.onObjectChanged(list);
        }
    }

    @Override
    public void onSelectionChanged(SpenObjectTextBox text) {
    }

    @Override
    public void onRequestCoordinateInfo(SpenControlBase.CoordinateInfo transform) {
        if (this.control.listener != null) {
            this.control.listener.onRequestCoordinateInfo(transform);
        }
    }

    @Override
    public void onHidden(SpenObjectTextBox text, boolean deleted) {
        this.control.notifyTextEditFinished(text, deleted);
    }

    @Override
    public void onEditEnded() {
    }

    @Override
    public boolean canHandleKey(int action, int keyCode) {
        // Every action and key code is accepted, whatever its value.
        return true;
    }

    @Override
    public void onClipboardUsed(boolean isPaste) {
    }

    @Override
    public void a(e_2 info) {
    }
}
