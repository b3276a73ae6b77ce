/*
 * Empties the phone field and resets the avatar to the default icon.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.R;

class LoginClearClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClearClickListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Emptying the field triggers the phone text watcher, which then hides the clear button.
        activity. phoneInput.setText("");
        activity.avatarView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.myicon));
    }
}
