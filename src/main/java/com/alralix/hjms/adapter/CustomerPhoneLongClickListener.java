/*
 * Copies the first phone number of a customer row to the system clipboard when its phone text is
 * long-pressed, then confirms with a toast. It uses the deprecated text-based ClipboardManager
 * API.
 */
package com.alralix.hjms.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alralix.hjms.util.ToastUtil;

class CustomerPhoneLongClickListener implements View.OnLongClickListener {

    final CustomerAdapter owner;
    final int index;

    CustomerPhoneLongClickListener(CustomerAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clip = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the same displayed value, so a masked number is copied with its asterisks.
        clip.setText(owner.items.get(index).getPhoneList().get(0).getHidingPhone());
        clip.getText();
        ToastUtil.showToast("复制手机号成功");
        // Returning true consumes the long press, so no regular click is also delivered to the
        // view.
        return true;
    }
}
