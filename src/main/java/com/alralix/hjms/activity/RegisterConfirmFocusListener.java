/*
 * Recolors pwdLayout with one color while the watched view has focus and another when it loses
 * focus, giving the field a focus highlight.
 */
package com.alralix.hjms.activity;

import android.view.View;

class RegisterConfirmFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterConfirmFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.pwdLayout.setBackgroundColor(0xff1b9fe9);
        } else {
            activity.pwdLayout.setBackgroundColor(0xffd9d9db);
        }
    }
}
