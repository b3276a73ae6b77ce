/*
 * Handles the events of the SMS confirmation dialog that CustomerAdapter.showSmsDialog builds.
 * Every callback dismisses the adapter's current dialog, and onDialogShow also opens an SMS
 * compose intent to the captured number.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class SmsDialogListener implements ShakeDialogListener {

    final CustomerAdapter owner;
    final String phone;

    SmsDialogListener(CustomerAdapter owner, String phone) {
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
        // ACTION_SENDTO with the smsto scheme opens a messaging app with the captured number as
        // the recipient and no message body set.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        owner.context.startActivity(intent);
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        owner.dialog.dismiss();
    }
}
