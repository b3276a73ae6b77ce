/*
 * Keeps the phone field formatted as three, four and four digits separated by spaces, and shows
 * the clear button only while the field has text.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ForgetPasswordPhoneWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    ForgetPasswordPhoneWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is rechecked after every edit, so clearing the field by any means also hides the
        // button.
        if (activity.phoneInput.getText().toString() != null
                && !activity.phoneInput.getText().toString().equals("")) {
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
        }else{
            activity.clearPhoneButton.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field needs no formatting. afterTextChanged still hides the clear button.
        if (s == null || s.length() == 0) {
            return;
        }
        // Reformat the phone number as "xxx xxxx xxxx"
        StringBuilder sb = new StringBuilder();
        // Spaces are dropped except at indices 3 and 8, and a space is inserted before any
        // character that lands in the 4th or 9th slot. Example: "13812345678" becomes "138 1234
        // 5678".
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // The text is rewritten only when it differs. setText fires this watcher again, and this
        // equality check stops that repeat once the text is stable.
        if (!sb.toString().equals(s.toString())) {
            // The cursor normally lands just after the edited character. If a space now sits at
            // start, the cursor skips past it when typing (before 0) or steps back when deleting.
            // Deleting one non-space character moves it back one. The final value is capped at the
            // new length.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            activity.phoneInput.setText(sb.toString());
            activity.phoneInput.setSelection(Math.min(index, sb.length()));
        }
    }

}
