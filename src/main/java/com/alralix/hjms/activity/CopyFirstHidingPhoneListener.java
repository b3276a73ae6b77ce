/*
 * Long-click handler that copies the hiding phone of the first entry in CustomerDetailsActivity's
 * phoneList to the clipboard and shows a confirmation. Returning true consumes the long click.
 */
package com.alralix.hjms.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopyFirstHidingPhoneListener implements View.OnLongClickListener {

    final CustomerDetailsActivity activity;

    CopyFirstHidingPhoneListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cmb = (ClipboardManager) activity.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Index 0 needs a non-empty phoneList, or get throws.
        cmb.setText(activity.phoneList.get(0).getHidingPhone());
        cmb.getText();
        activity.showTitle("复制手机号成功");
        return true;
    }
}
