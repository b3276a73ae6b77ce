/*
 * Updates the phone row when focus changes. The row is recolored, and the clear button shows only
 * while the field is focused and not empty.
 */
package com.alralix.hjms.activity;

import android.view.View;

class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Uses the same emptiness test as PhoneNumberTextWatcher, so the button state agrees
            // once typing starts.
            if (activity.phoneEdit.getText().toString() != null
                    && !activity.phoneEdit.getText().toString().equals("")) {
                activity.clearPhoneView.setVisibility(View.VISIBLE);
            } else {
                activity.clearPhoneView.setVisibility(View.INVISIBLE);
            }
            activity.phoneLayout.setBackgroundColor(0xff1b9fe9);
        } else {
            activity.clearPhoneView.setVisibility(View.INVISIBLE);
            activity.phoneLayout.setBackgroundColor(0xffd9d9db);
        }
    }
}
