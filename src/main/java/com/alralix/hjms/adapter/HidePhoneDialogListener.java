/*
 * Handles the events of the masked-number notice that CustomerAdapter.showHide builds. Shake and
 * show both dismiss the adapter's current dialog, and dismiss does nothing.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class HidePhoneDialogListener implements ShakeDialogListener {

    final CustomerAdapter owner;

    HidePhoneDialogListener(CustomerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onShake() {
        owner.dialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        owner.dialog.dismiss();
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {

    }
}
