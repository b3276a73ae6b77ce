/*
 * Keeps the remark editor's feedback in step with its text. After each change it shows the current
 * length in wordCountText. It also colours the header's right text grey when the input is empty
 * and blue otherwise.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class FollowRemarksTextWatcher implements TextWatcher {

    final CustomerFollowActivity activity;

    FollowRemarksTextWatcher(CustomerFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // length() counts UTF-16 chars, so a character outside the basic plane counts as 2.
        activity.wordCountText.setText(s.length() + "");
        // The check reads inputEdit, not s; the two agree only while this watcher is attached to
        // inputEdit.
        if ("".equals(activity.inputEdit.getText().toString())) {
            activity.baseLayout.headerRightText.setTextColor(Color.parseColor("#d9d9db"));
        } else {
            activity.baseLayout.headerRightText.setTextColor(Color.parseColor("#1c9fea"));
        }
    }
}
