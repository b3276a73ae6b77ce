/*
 * Colors the password row with the focused color while it has focus and gray when it loses focus.
 */
package com.alralix.hjms.activity;

import android.view.View;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginPasswordFocusListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.passwordLayout.setBackgroundColor(0xff1b9fe9);
        } else {
            activity.passwordLayout.setBackgroundColor(0xffd9d9db);// 灰色
        }
    }
}
