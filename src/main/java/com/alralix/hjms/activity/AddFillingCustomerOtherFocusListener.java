/*
 * Shows idCardClearIcon of AddFillingCustomerActivity only while the view is focused, idCardEdit
 * has text and cardIdLocked is false.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

class AddFillingCustomerOtherFocusListener implements View.OnFocusChangeListener {

    final AddFillingCustomerActivity activity;

   AddFillingCustomerOtherFocusListener(AddFillingCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(activity.idCardEdit.getText()) && !activity.cardIdLocked) {
                activity.idCardClearIcon.setVisibility(View.VISIBLE);
            } else {
                activity.idCardClearIcon.setVisibility(View.GONE);
            }
        } else {
            // Losing focus hides the icon, whatever the text or the lock.
            activity.idCardClearIcon.setVisibility(View.GONE);
        }
    }
}
