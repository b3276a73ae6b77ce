/*
 * Reacts to the bind-store ShakeDialog of ScoreStoreActivity: every callback dismisses
 * bindStoreDialog, and onDialogShow also opens PersonalInfoStoreActivity through the activity's
 * launch method.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class ShakeDialogClickListener implements ShakeDialogListener {
    final ScoreStoreActivity activity;

    ShakeDialogClickListener(ScoreStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        activity.bindStoreDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        // The dialog is closed before the new screen is launched.
        activity.bindStoreDialog.dismiss();
        Intent intent = new Intent(activity, PersonalInfoStoreActivity.class);
        activity.launch(intent);
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        activity.bindStoreDialog.dismiss();
    }
}
