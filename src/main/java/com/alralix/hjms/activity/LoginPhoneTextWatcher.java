/*
 * Keeps the phone field formatted as groups of 3, 4 and 4 digits separated by spaces, and shows
 * the clear button while the field has text. Example: typing 13812345678 gives "138 1234 5678".
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginPhoneTextWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Spaces are dropped except at input indexes 3 and 8, the two places where the
                // format puts them.
                if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(s.charAt(i));
                    // When the builder reaches 4 or 9 chars with a digit last, a space goes in
                    // front of that digit; for example, "1381" becomes "138 1".
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // setText calls this watcher again, and that second pass finds the text already
            // formatted and stops here, which ends the recursion.
            if (!sb.toString().equals(s.toString())) {
                int index = start + 1;
                // If the edit lands on a space, typing moves past it and deleting steps back over
                // it; for example, typing the 4th digit at start 3 gives index 5, the end of "138
                // 1".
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
                activity. phoneInput.setText(sb.toString());
                // Math.min keeps the cursor inside the new text when spaces were removed.
                activity. phoneInput.setSelection(Math.min(index, sb.length()));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {// 判断ecitext的内容是否改变，改变相应显示删除文本的控件
        if (activity. phoneInput.getText().toString() != null && !activity. phoneInput.getText().toString().equals("")) {
            activity. phoneClearButton.setVisibility(View.VISIBLE);
        } else {
            activity. phoneClearButton.setVisibility(View.INVISIBLE);
        }
    }
}
