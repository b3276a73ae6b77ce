/*
 * Shake-dialog callbacks for BuildingGelleryActivity: a shake or a dismiss only dismisses the
 * dialog, while the dialog being shown dismisses it and finishes the activity, closing the
 * gallery.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class GalleryDialogListener implements ShakeDialogListener {
    final BuildingGelleryActivity activity;

    GalleryDialogListener(BuildingGelleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        activity.shakeDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        activity.shakeDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        activity.shakeDialog.dismiss();
    }
}
