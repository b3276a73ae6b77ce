/*
 * Watches typing in businessRateEdit, tidies the text and resets any rate outside the allowed
 * range to "5.15", keeping the cursor at the end. Each setText call here fires this watcher again,
 * so the rewritten text is checked on a second pass.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.StringUtils;

class AllDiscountWatcher implements TextWatcher {
    final AllFragment fragment;

    AllDiscountWatcher(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String rateText = String.valueOf(charSequence);
        // Empty text is checked as "0.00" so the parse below never sees an empty string. A leading
        // dot, as in ".5", turns the field into "0." while "0.00" is checked.
        if (StringUtils.isEmpty(rateText)) {
            rateText = "0.00";
        } else if (".".equals(rateText.substring(0, 1))) {
            this.fragment.businessRateEdit.setText("0.");
            rateText = "0.00";
        }
        // Leading zeros are stripped from whole numbers ("05" becomes "5"). Text with a dot
        // passes through.
        if (rateText.length() > 1 && rateText.startsWith("0") && rateText.indexOf(".") < 0) {
            int wholeRate = Integer.parseInt(rateText);
            this.fragment.businessRateEdit.setText(String.valueOf(wholeRate));
            CharSequence text = this.fragment.businessRateEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        // Allowed rates run from 0 up to but not including 100. For example, "100" or "150" shows
        // a toast and restores "5.15", while "99.9" stays.
        double rate = Double.parseDouble(rateText);
        if (rate >= 100.0d || rate < 0.0d) {
            this.fragment.showToast("请输入正确利率");
            this.fragment.businessRateEdit.setText("5.15");
        }
        // This runs whether or not the text was rewritten, so the cursor always ends up after the
        // last character.
        CharSequence text = this.fragment.businessRateEdit.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }
}
