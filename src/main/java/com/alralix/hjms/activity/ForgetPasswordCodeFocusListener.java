/*
 * While the verification-code field has focus, its container is painted 0xff1b9fe9. When focus
 * leaves, the container goes back to the unfocused color 0xffd9d9db.
 */
package com.alralix.hjms.activity;

import android.view.View;

class ForgetPasswordCodeFocusListener implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordCodeFocusListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.codeContainer.setBackgroundColor(0xff1b9fe9);
        } else {
            activity.codeContainer.setBackgroundColor(0xffd9d9db);
        }

    }

}
