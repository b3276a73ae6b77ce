/*
 * Click handler that calls the note pad's moveByDirection with code 8 only while enterEnabled is
 * set; other clicks are ignored.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.View;

class EnterClickListener implements View.OnClickListener {
    final SpenNotePad notePad;

    EnterClickListener(SpenNotePad notePad) {
        this.notePad = notePad;
    }

    @Override
    public void onClick(View view) {
        if (this.notePad.enterEnabled) {
            this.notePad.moveByDirection(8);
        }

    }
}
