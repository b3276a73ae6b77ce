/*
 * Reacts to MeSelfFragment's shakeDialog. Every event dismisses that dialog, and onDialogShow also
 * opens PersonalInfoStoreActivity through the fragment's launch method.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;

import com.alralix.hjms.activity.PersonalInfoStoreActivity;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class MeSelfStoreDialogListener implements ShakeDialogListener {
    final MeSelfFragment meSelfFragment;

    MeSelfStoreDialogListener(MeSelfFragment meself) {
        meSelfFragment = meself;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        meSelfFragment.shakeDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        // onDialogShow is the one path that leads on to the store screen, and the dialog is closed
        // before that screen starts.
        meSelfFragment.shakeDialog.dismiss();
        Intent intent = new Intent(meSelfFragment.hostActivity, PersonalInfoStoreActivity.class);
        meSelfFragment.launch(intent);
    }

    @Override
    public void onShake() {
        meSelfFragment.shakeDialog.dismiss();
    }
}
