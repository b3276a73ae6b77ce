/*
 * Closes the clear-data result dialog on every callback, reaching it through the
 * ClearDataDialogListener that built it and that listener's settings activity.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class ClearDataResultDialogListener implements ShakeDialogListener {
    final ClearDataDialogListener listener;

    ClearDataResultDialogListener(ClearDataDialogListener clearDataDialogListener) {
        listener = clearDataDialogListener;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        listener.activity.confirmDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        listener.activity.confirmDialog.dismiss();
    }

    @Override
    public void onShake() {
        listener.activity.confirmDialog.dismiss();
    }
}
