/*
 * Closes AboutOrderCarActivity when a dialog is dismissed, but only while the activity's
 * confirmDialog field is non-null; a null field leaves the activity open.
 */
package com.alralix.hjms.activity;

import android.content.DialogInterface;

class AboutOrderCarDismissListener implements DialogInterface.OnDismissListener {
    final AboutOrderCarActivity activity;

    AboutOrderCarDismissListener(AboutOrderCarActivity aboutOrderCarActivity) {
        this.activity = aboutOrderCarActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.activity.confirmDialog != null) {
            this.activity.finish();
        }
    }
}
