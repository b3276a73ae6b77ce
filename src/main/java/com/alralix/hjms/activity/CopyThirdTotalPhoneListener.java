/*
 * Long-click handler that copies the total phone of the third phoneList entry in
 * CustomerDetailsActivity to the clipboard and shows a confirmation. Returning true consumes the
 * long click.
 */
package com.alralix.hjms.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopyThirdTotalPhoneListener implements View.OnLongClickListener {

    final CustomerDetailsActivity activity;

    CopyThirdTotalPhoneListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cmb = (ClipboardManager) activity.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Fewer than three entries in phoneList make get(2) throw.
        cmb.setText(activity.phoneList.get(2).getTotalPhone());
        cmb.getText();
        activity.showTitle("复制手机号成功");
        return true;
    }
}
