/*
 * Click handler that calls the note pad's moveByDirection with code 7 only while moveRightEnabled
 * is set; other clicks are ignored.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.View;

class MoveRightClickListener implements View.OnClickListener {
    final SpenNotePad notePad;

    MoveRightClickListener(SpenNotePad notePad) {
        this.notePad = notePad;
    }

    @Override
    public void onClick(View view) {
        if (this.notePad.moveRightEnabled) {
            this.notePad.moveByDirection(7);
        }

    }
}
