package com.alralix.hjms.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class BaiduMapCancelClickListener implements DialogInterface.OnClickListener {
    final BaiduMapActivity activity;

    BaiduMapCancelClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
