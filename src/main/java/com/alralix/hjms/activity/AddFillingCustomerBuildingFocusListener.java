/*
 * Shows the phone clear icon of AddFillingCustomerActivity while the view has focus, the phone is
 * not locked and phoneEdit has text; in any other case the icon is hidden.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

class AddFillingCustomerBuildingFocusListener implements View.OnFocusChangeListener {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerBuildingFocusListener(AddFillingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !activity.phoneLocked) {
            if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !activity.phoneLocked) {
                activity.phoneClearIcon.setVisibility(View.VISIBLE);
            } else {
                activity.phoneClearIcon.setVisibility(View.GONE);
            }
        } else {
            // Losing focus always hides the icon, whatever the text.
            activity.phoneClearIcon.setVisibility(View.GONE);
        }
    }
}
