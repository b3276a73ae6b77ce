/*
 * Long-click handler that puts the total phone of the second phoneList entry in
 * CustomerDetailsActivity on the clipboard and shows a confirmation. Returning true consumes the
 * long click.
 */
package com.alralix.hjms.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopySecondTotalPhoneListener implements View.OnLongClickListener {

    final CustomerDetailsActivity activity;

    CopySecondTotalPhoneListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // phoneList needs at least two entries here, or get(1) throws.
        clipboardManager.setText(activity.phoneList.get(1).getTotalPhone());
        clipboardManager.getText();
        activity.showTitle("复制手机号成功");
        return true;
    }
}
