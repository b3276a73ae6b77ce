/*
 * Long-click handler that copies the hiding phone of the third entry in CustomerDetailsActivity's
 * phoneList to the clipboard and shows a confirmation. Returning true stops further handling of
 * the long click.
 */
package com.alralix.hjms.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopyThirdHidingPhoneListener implements View.OnLongClickListener {

    final CustomerDetailsActivity activity;

    CopyThirdHidingPhoneListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Index 2 needs at least three phoneList entries, or get throws.
        clipboardManager.setText(activity.phoneList.get(2).getHidingPhone());
        clipboardManager.getText();
        activity.showTitle("复制手机号成功");
        return true;
    }
}
