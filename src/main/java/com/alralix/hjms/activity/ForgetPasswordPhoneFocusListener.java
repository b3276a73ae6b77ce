/*
 * Focus handler for the phone field. On focus it paints the container with the focused color and
 * shows the clear button only if the field already has text. On blur it hides the button and
 * restores the unfocused color.
 */
package com.alralix.hjms.activity;

import android.view.View;

class ForgetPasswordPhoneFocusListener implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordPhoneFocusListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.phoneInput.getText().toString() != null
                    && !activity.phoneInput.getText().toString().equals("")) {
                activity.clearPhoneButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the button's space, so the row layout does not shift
                // as it appears and disappears.
                activity.clearPhoneButton.setVisibility(View.INVISIBLE);
            }
            activity.phoneContainer.setBackgroundColor(0xff1b9fe9);
        } else {
            activity.clearPhoneButton.setVisibility(View.INVISIBLE);
            activity.phoneContainer.setBackgroundColor(0xffd9d9db);
        }
    }

}
