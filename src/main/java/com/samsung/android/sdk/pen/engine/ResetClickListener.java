/*
 * Click handler that always stops the note pad, whatever view was clicked.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final SpenNotePad notePad;

    ResetClickListener(SpenNotePad notePad) {
        this.notePad = notePad;
    }

    @Override
    public void onClick(View view) {
        this.notePad.stop();
    }
}
