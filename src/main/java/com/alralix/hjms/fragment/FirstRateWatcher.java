/*
 * Normalises the base-rate field on every change. Empty text counts as 0, a leading dot is
 * rewritten to "0.", leading zeros before a digit are stripped, and any value at or above 100 or
 * below 0 shows a toast and resets the field to "3.25". The cursor is then moved to the end of the
 * text.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.StringUtils;

class FirstRateWatcher implements TextWatcher {
    final SingleFragment fragment;

    FirstRateWatcher(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String firstText = String.valueOf(s);
        // Empty input is treated as 0.00 so the parse below always gets a number.
        if (StringUtils.isEmpty(firstText)) {
            firstText = "0.00";
        } else {
            // substring(0, 1) is reached only for non-empty text, so it cannot go out of range.
            if (".".equals(firstText.substring(0, 1))) {
                fragment.baseRateEdit.setText("0.");
                firstText = "0.00";
            }
        }
        // strip leading zeros from whole numbers
        if (firstText.length() > 1 && firstText.startsWith("0")
                && firstText.indexOf(".") != 1) {
            // The regex removes zeros only where a digit follows; e.g. "007" becomes "7", "00"
            // becomes "0", and "0.5" never gets here because its dot is at index 1.
            fragment.baseRateEdit.setText(firstText.replaceFirst("^0+(?=\\d)", ""));
            CharSequence text = fragment.baseRateEdit.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
        // Parses the text as received, not the stripped form; e.g. "05" parses to 5.0.
        double firstRate = Double.parseDouble(firstText);
        // The upper bound is exclusive; e.g. "99.99" passes, while "100" shows the toast and
        // resets the field to 3.25.
        if (firstRate >= 100 || firstRate < 0) {
            fragment.showToast("请输入正确利率");
            fragment.baseRateEdit.setText("3.25");
        }
        // After any rewrite the cursor goes to the end, so further typing appends.
        CharSequence text = fragment.baseRateEdit.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
