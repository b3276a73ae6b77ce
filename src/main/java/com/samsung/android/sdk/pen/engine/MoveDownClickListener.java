/*
 * Click handler that calls the note pad's moveByDirection with code 11 only while moveDownEnabled
 * is set; other clicks are ignored.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.View;

class MoveDownClickListener implements View.OnClickListener {
    final SpenNotePad notePad;

    MoveDownClickListener(SpenNotePad notePad) {
        this.notePad = notePad;
    }

    @Override
    public void onClick(View view) {
        if (this.notePad.moveDownEnabled) {
            this.notePad.moveByDirection(11);
        }

    }
}
