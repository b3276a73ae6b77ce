/*
 * Clear button for the reset-password phone field: a click empties the phone input.
 */
package com.alralix.hjms.activity;

import android.view.View;

class ForgetPasswordClearListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordClearListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneInput.setText("");
    }

}
