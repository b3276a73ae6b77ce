/*
 * Closes the select-city screen's openCityDialog from each of the three dialog callbacks, so any
 * interaction with that dialog just dismisses it.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class SelectCityDialogListener implements ShakeDialogListener {
    final SelectCityActivity activity;

    SelectCityDialogListener(SelectCityActivity selectCityActivity) {
        activity = selectCityActivity;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        activity.openCityDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        activity.openCityDialog.dismiss();
    }

    @Override
    public void onShake() {
        activity.openCityDialog.dismiss();
    }
}
