/*
 * Reacts to IndexFragment's employeeNoDialog. Each of the three dialog events dismisses it, and
 * onDialogShow also opens PersonalInfoStaffCodeActivity through the fragment's launch method.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;

import com.alralix.hjms.activity.PersonalInfoStaffCodeActivity;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class StaffCodeDialogListener implements ShakeDialogListener {
    final IndexFragment indexFragment;

    StaffCodeDialogListener(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        indexFragment.employeeNoDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        // onDialogShow is the path that leads on to the staff code screen; the other two callbacks
        // only close the dialog.
        indexFragment.employeeNoDialog.dismiss();
        Intent intent = new Intent(indexFragment.hostActivity, PersonalInfoStaffCodeActivity.class);
        indexFragment.launch(intent);
    }

    @Override
    public void onShake() {
        indexFragment.employeeNoDialog.dismiss();
    }
}
