/*
 * Click handler that calls the note pad's moveByDirection with code 6 only while moveLeftEnabled
 * is set; other clicks are ignored.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.View;

class MoveLeftClickListener implements View.OnClickListener {
    final SpenNotePad notePad;

    MoveLeftClickListener(SpenNotePad notePad) {
        this.notePad = notePad;
    }

    @Override
    public void onClick(View view) {
        if (this.notePad.moveLeftEnabled) {
            this.notePad.moveByDirection(6);
        }

    }
}
