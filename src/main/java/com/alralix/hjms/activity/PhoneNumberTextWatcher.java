/*
 * Formats the registration phone field as groups of 3, 4 and 4 digits while the user types, and
 * keeps the cursor next to the edit. It also shows the clear button only while the field holds
 * text.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneNumberTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PhoneNumberTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0)
            return;
        // Reformat as "xxx xxxx xxxx", spaces after the 3rd and 7th digit
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Drops every space except one already at index 3 or 8. It then inserts a space when
            // the builder reaches 4 or 9 chars, so typing 1381 gives "138 1".
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // setText re-enters this watcher. The second pass finds the text already formatted and
        // stops here.
        if (!sb.toString().equals(s.toString())) {
            int index = start + 1;
            // Cursor trace for typing 1381: start is 3 and before is 0, so index starts at 4. sb
            // has a space at 3, so index becomes 5, just after the new digit.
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
            activity.phoneEdit.setText(sb.toString());
            activity.phoneEdit.setSelection(Math.min(index, sb.length()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is visible only while the field is non-empty.
        if (activity.phoneEdit.getText().toString() != null
                && !activity.phoneEdit.getText().toString().equals("")) {
            activity.clearPhoneView.setVisibility(View.VISIBLE);
        } else {
            activity.clearPhoneView.setVisibility(View.INVISIBLE);
        }
    }
}
