/*
 * Responds to the location dialog's three events, each of which first dismisses the dialog. The
 * show event then restarts the location client, and the dismiss event opens SelectCityActivity.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class RegisterDialogListener implements ShakeDialogListener {
    final RegisterActivity activity;

    RegisterDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        activity.locationDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        activity.locationDialog.dismiss();
        activity.locationClient.start();
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        activity.locationDialog.dismiss();
        // The intent is built from the app object held by the activity, not from the activity
        // itself.
        Intent intent = new Intent(activity.app, SelectCityActivity.class);
        activity.launch(intent);
    }
}
