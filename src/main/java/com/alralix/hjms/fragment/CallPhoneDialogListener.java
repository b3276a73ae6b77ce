/*
 * Reacts to the three ShakeDialog events on MeSelfFragment's shakeDialog. Every event dismisses
 * the dialog, and only onDialogShow then starts a call to the stored phone number.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class CallPhoneDialogListener implements ShakeDialogListener {
    final MeSelfFragment meSelfFragment;
    final String phoneNumber;

    CallPhoneDialogListener(MeSelfFragment meself, String number) {
        meSelfFragment = meself;
        phoneNumber = number;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        meSelfFragment.shakeDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        meSelfFragment.shakeDialog.dismiss();
        // The number is appended to a tel: scheme, so 12345 becomes tel:12345, and the CALL action
        // places the call directly instead of only opening the dialer.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(phoneNumber).toString()));
        meSelfFragment.startActivity(intent);
    }

    @Override
    public void onShake() {
        meSelfFragment.shakeDialog.dismiss();
    }
}
