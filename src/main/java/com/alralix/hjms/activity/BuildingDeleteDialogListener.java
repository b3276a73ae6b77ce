/*
 * Reacts to MyBuildingActivity's shake dialog for one favourite position: onDialogShow records a
 * Umeng analytics event, dismisses the dialog and calls cancelFavorite for that position, while
 * onShake and onDialogDismiss only dismiss the dialog.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;
import com.umeng.analytics.MobclickAgent;

class BuildingDeleteDialogListener implements ShakeDialogListener {
    final MyBuildingActivity activity;
    final int position;

    BuildingDeleteDialogListener(MyBuildingActivity myBuildingActivity, int position) {
        this.activity = myBuildingActivity;
        this.position = position;
    }

    @Override
    public void onShake() {
        this.activity.shakeDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog shakeDialog) {
        // The cancel request is issued from onDialogShow itself, right after the analytics event
        // and the dismiss.
        MobclickAgent.onEvent(this.activity.context, "sclb_qxsc");
        this.activity.shakeDialog.dismiss();
        this.activity.cancelFavorite(this.position);
    }

    @Override
    public void onDialogDismiss(ShakeDialog shakeDialog) {
        this.activity.shakeDialog.dismiss();
    }
}
