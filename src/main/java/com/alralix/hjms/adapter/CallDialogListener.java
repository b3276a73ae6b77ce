/*
 * Handles the events of the call confirmation dialog that CustomerAdapter.showCallDialog builds.
 * Each callback dismisses the dialog held in the adapter's dialog field. onDialogShow also starts
 * an ACTION_CALL intent for the number captured when the listener was made.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class CallDialogListener implements ShakeDialogListener {

    final CustomerAdapter owner;
    final String phone;

    CallDialogListener(CustomerAdapter owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onShake() {
        owner.dialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        owner.dialog.dismiss();
        // The phone string was fixed when the dialog was built, so later changes to the adapter's
        // list do not change the number that is dialed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        owner.context.startActivity(intent);
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        owner.dialog.dismiss();

    }
}
