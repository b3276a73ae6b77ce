/*
 * Closes the activity's camera-permission dialog from every dialog callback, so showing,
 * dismissing or shaking the dialog all lead to the same dismissal.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class CameraPermissionDialogListener implements ShakeDialogListener {
    final CameraPermissionHandler handler;

    CameraPermissionDialogListener(CameraPermissionHandler cameraPermissionHandler) {
        handler = cameraPermissionHandler;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        // Reaches the dialog through the handler's activity, whose shakeDialog field
        // CameraPermissionHandler sets to this dialog before showing it.
        handler.activity.shakeDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        handler.activity.shakeDialog.dismiss();
    }

    @Override
    public void onShake() {
        handler.activity.shakeDialog.dismiss();
    }
}
