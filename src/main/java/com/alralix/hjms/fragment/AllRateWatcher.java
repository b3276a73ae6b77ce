/*
 * Tidies typing in baseRateEdit and resets any rate outside 0 up to but not including 100 to
 * "3.25", keeping the cursor at the end. Because setText fires this watcher again, every rewrite
 * is validated on a second pass.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.StringUtils;

class AllRateWatcher implements TextWatcher {
    final AllFragment fragment;

    AllRateWatcher(AllFragment allFragment) {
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
        // Empty input is checked as "0.00" so parsing never sees an empty string. A leading dot
        // turns the field into "0." while "0.00" is checked.
        if (StringUtils.isEmpty(rateText)) {
            rateText = "0.00";
        } else if (".".equals(rateText.substring(0, 1))) {
            this.fragment.baseRateEdit.setText("0.");
            rateText = "0.00";
        }
        // Leading zeros are stripped from whole numbers ("05" becomes "5"). Decimal text such as
        // "0.x" passes through.
        if (rateText.length() > 1 && rateText.startsWith("0") && rateText.indexOf(".") == -1) {
            int wholeRate = Integer.parseInt(rateText);
            this.fragment.baseRateEdit.setText(String.valueOf(wholeRate));
            CharSequence text = this.fragment.baseRateEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        double rate = Double.parseDouble(rateText);
        // For example, "100" brings the toast and the default, while "99.9" is kept as typed.
        if (rate >= 100.0d || rate < 0.0d) {
            this.fragment.showToast("请输入正确利率");
            this.fragment.baseRateEdit.setText("3.25");
        }
        // This always runs, even without a rewrite above, so the cursor sits after the last
        // character.
        CharSequence text = this.fragment.baseRateEdit.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }
}
