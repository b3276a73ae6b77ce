/*
 * Click handler that closes the given dialog. QrCodeClickListener sets it on the QR image, so
 * tapping the code closes its dialog.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final QrCodeClickListener parent;
    final Dialog dialog;

    DialogDismissClickListener(QrCodeClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
