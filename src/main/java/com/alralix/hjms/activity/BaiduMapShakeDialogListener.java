package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

/**
 * Every callback, even onDialogShow, dismisses activity.dialog, so it closes as soon as it is
 * shown.
 */
class BaiduMapShakeDialogListener implements ShakeDialogListener {
    final BaiduMapActivity activity;

    BaiduMapShakeDialogListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        activity.dialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        activity.dialog.dismiss();
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        activity.dialog.dismiss();
    }
}
