/*
 * Closes the QR-code dialog when the clicked view is tapped; ReportQrClickListener attaches it to
 * the dialog's QR image.
 */
package com.alralix.hjms.adapter;

import android.app.Dialog;
import android.view.View;

class QrDialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final ReportQrClickListener owner;

    QrDialogDismissListener(ReportQrClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
