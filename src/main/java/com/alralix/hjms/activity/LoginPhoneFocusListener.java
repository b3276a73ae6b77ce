/*
 * While the phone field has focus, the clear button shows only if the field holds text once spaces
 * are removed, and the row takes the focused color. When focus is lost, the button hides and the
 * row turns gray.
 */
package com.alralix.hjms.activity;

import android.view.View;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity activity){
        this.activity = activity;
    }

   @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Spaces added by the text watcher are removed, so a field holding only spaces counts as
        // empty.
        String phone = activity. phoneInput.getText().toString().replace(" ", "").trim();
        if (hasFocus) {
            if (phone != null && !phone.equals("")) {
                activity. phoneClearButton.setVisibility(View.VISIBLE);
            } else {
                activity. phoneClearButton.setVisibility(View.INVISIBLE);
            }
            activity.telephoneLayout.setBackgroundColor(0xff1b9fe9);
        } else {
            activity.phoneClearButton.setVisibility(View.INVISIBLE);
            activity. telephoneLayout.setBackgroundColor(0xffd9d9db);// 灰色
        }
    }
}
