/*
 * After each edit of the remark field, shows its character count and colors the header's right
 * text by whether followEditText is empty.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class AddFollowRemarkWatcher implements TextWatcher {

    final AddFollowActivity activity;

    AddFollowRemarkWatcher(AddFollowActivity activity) {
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
        activity.wordCountView.setText("" + editable.length());
        // One color is used for an empty followEditText and another otherwise; whitespace counts
        // as text here.
        if ("".equals(activity.followEditText.getText().toString())) {
            activity.baseLayout.headerRightText.setTextColor(Color.parseColor("#d9d9db"));
        } else {
            activity.baseLayout.headerRightText.setTextColor(Color.parseColor("#1c9fea"));
        }
    }
}
