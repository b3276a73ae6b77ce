/*
 * Handles the call-confirmation ShakeDialog on FollowRecordActivity. Showing the dialog dismisses
 * it at once and calls the captured phone number. A shake or a dismiss only closes the dialog.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class FollowRecordCallDialogListener implements ShakeDialogListener {
    final FollowRecordActivity activity;
    final String phone;
    
    FollowRecordCallDialogListener(FollowRecordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onShake() {
        activity.shakeDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        activity.shakeDialog.dismiss();
        // ACTION_CALL places the call directly instead of opening the dialer, and Android requires
        // the CALL_PHONE permission for it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
        activity.startActivity(intent);
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        activity.shakeDialog.dismiss();
    }

}
