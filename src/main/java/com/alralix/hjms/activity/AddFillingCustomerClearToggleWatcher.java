/*
 * After each edit of the watched field, shows usernameClearIcon only if usernameEdit has text and
 * phoneLocked is false.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AddFillingCustomerClearToggleWatcher implements TextWatcher {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerClearToggleWatcher(AddFillingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // With phoneLocked set, the icon stays hidden even when the name has text; an emptied
        // field hides it too.
        if (!TextUtils.isEmpty(activity.usernameEdit.getText()) && !activity.phoneLocked) {
            activity.usernameClearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.usernameClearIcon.setVisibility(View.GONE);
        }
    }
}
