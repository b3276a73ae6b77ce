/*
 * Reacts to IndexFragment's bindStoreDialog. Each dialog event dismisses it, and onDialogShow also
 * opens PersonalInfoStoreActivity through the fragment's launch method.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;

import com.alralix.hjms.activity.PersonalInfoStoreActivity;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class StoreInfoDialogListener implements ShakeDialogListener {
    final IndexFragment indexFragment;

    StoreInfoDialogListener(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        indexFragment.bindStoreDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        // MeSelfStoreDialogListener opens the same store screen, but this listener closes
        // IndexFragment's dialog rather than MeSelfFragment's.
        indexFragment.bindStoreDialog.dismiss();
        Intent intent = new Intent(indexFragment.hostActivity, PersonalInfoStoreActivity.class);
        indexFragment.launch(intent);
    }

    @Override
    public void onShake() {
        indexFragment.bindStoreDialog.dismiss();
    }
}
