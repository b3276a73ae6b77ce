/*
 * Click handler that calls the note pad's moveByDirection with code 10 only while moveUpEnabled is
 * set; other clicks are ignored.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.View;

class MoveUpClickListener implements View.OnClickListener {
    final SpenNotePad notePad;

    MoveUpClickListener(SpenNotePad notePad) {
        this.notePad = notePad;
    }

    @Override
    public void onClick(View view) {
        if (this.notePad.moveUpEnabled) {
            this.notePad.moveByDirection(10);
        }

    }
}
