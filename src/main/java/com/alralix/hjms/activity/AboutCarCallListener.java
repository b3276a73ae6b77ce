/*
 * Handles the three events of a shake-style call dialog owned by an AboutCarDetailActivity. Every
 * event closes that activity's callDialog. Only the show event then starts an ACTION_CALL intent
 * to the stored phone number.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

/**
 * Dialog listener that dismisses the call dialog and can place a phone call
 */
class AboutCarCallListener implements ShakeDialogListener {

    final AboutCarDetailActivity activity;
    final String phoneNumber;

    AboutCarCallListener(AboutCarDetailActivity activity,
                         String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onShake() {
        activity.callDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog shakeDialog) {
        activity.callDialog.dismiss();

        // The number goes into a tel: URI as given. ACTION_CALL places the call directly instead
        // of opening the dialer, which needs the CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(callIntent);
    }

    @Override
    public void onDialogDismiss(ShakeDialog shakeDialog) {
        activity.callDialog.dismiss();
    }
}
