/*
 * On a focus change, shows usernameClearIcon when the view gains focus, usernameEdit has text and
 * phoneLocked is false.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

class AddFillingCustomerPhoneFocusListener implements View.OnFocusChangeListener {

    final AddFillingCustomerActivity activity;

   AddFillingCustomerPhoneFocusListener(AddFillingCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(activity.usernameEdit.getText()) && !activity.phoneLocked) {
                activity.usernameClearIcon.setVisibility(View.VISIBLE);
            } else {
                activity.usernameClearIcon.setVisibility(View.GONE);
            }
        } else {
            // Losing focus hides the icon in every case.
            activity.usernameClearIcon.setVisibility(View.GONE);
        }
    }
}
