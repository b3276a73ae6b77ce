/*
 * Long-click handler that copies the hiding phone of the second phoneList entry in
 * CustomerDetailsActivity to the clipboard, then shows a confirmation. Returning true consumes the
 * long click.
 */
package com.alralix.hjms.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopySecondHidingPhoneListener implements View.OnLongClickListener {

    final CustomerDetailsActivity activity;

    CopySecondHidingPhoneListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cmf = (ClipboardManager) activity.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Index 1 needs at least two entries in phoneList, or get throws.
        cmf.setText(activity.phoneList.get(1).getHidingPhone());
        cmf.getText();
        activity.showTitle("复制手机号成功");
        return true;
    }
}
