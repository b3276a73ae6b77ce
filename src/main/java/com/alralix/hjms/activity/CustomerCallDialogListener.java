/*
 * Handles the events of CustomerDetailsActivity's shake dialog. Each event dismisses shakeDialog.
 * Only the show event then dials the stored phone number with an ACTION_CALL intent.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class CustomerCallDialogListener implements ShakeDialogListener {

    final CustomerDetailsActivity activity;
    final String phoneNumber;

    CustomerCallDialogListener(CustomerDetailsActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onShake() {
        activity.shakeDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog shakeDialog) {
        activity.shakeDialog.dismiss();

        // The number is put into a tel: URI unchanged. ACTION_CALL needs the CALL_PHONE permission
        // and places the call without the dialer.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(callIntent);
    }

    @Override
    public void onDialogDismiss(ShakeDialog shakeDialog) {
        activity.shakeDialog.dismiss();
    }
}
