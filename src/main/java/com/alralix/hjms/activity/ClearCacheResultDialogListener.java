/*
 * Closes the clear-cache result dialog on every callback, reaching it through the
 * ClearCacheDialogListener that built it and that listener's settings activity.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class ClearCacheResultDialogListener implements ShakeDialogListener {
    final ClearCacheDialogListener listener;

    ClearCacheResultDialogListener(ClearCacheDialogListener clearCacheDialogListener) {
        listener = clearCacheDialogListener;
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
