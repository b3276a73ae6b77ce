/*
 * Recolors codeLayout with one color while the watched view has focus and another when it loses
 * focus, giving the field a focus highlight.
 */
package com.alralix.hjms.activity;

import android.view.View;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.codeLayout.setBackgroundColor(0xff1b9fe9);
        } else {
            activity.codeLayout.setBackgroundColor(0xffd9d9db);
        }
    }
}
