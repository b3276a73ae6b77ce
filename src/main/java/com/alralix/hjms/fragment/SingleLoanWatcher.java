/*
 * Keeps the business amount field consistent with the total loan as the user edits it. It strips
 * leading zeros, trims a value whose sum with the fund amount exceeds the loan, and otherwise
 * recomputes the fund amount as the loan in ten-thousands minus the business amount. unusedCountB
 * makes it skip one change caused by a price or area recalculation. unusedCountC, set by
 * LoanAmountFocusListener, allows the funds rewrite only while the business field has focus.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.StringUtils;

class SingleLoanWatcher implements TextWatcher {
    final SingleFragment fragment;
    SingleLoanWatcher(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Skip the change made while the price or area watcher recalculates
        if (fragment.unusedCountB == 1) {
            // Clearing the flag limits the skip to one programmatic change.
            fragment.unusedCountB = 0;
            return;
        }
        String old = String.valueOf(s);
        if (StringUtils.isEmpty(old)) {
            old = "0";
        }
        // For example "090" becomes "90" with the cursor at the end.
        if (old.length() > 1 && old.startsWith("0")) {
            int wholeValue = Integer.parseInt(old);
            fragment.businessCountsEdit.setText(String.valueOf(wholeValue));
            CharSequence etC = fragment.businessCountsEdit.getText();
            if (etC instanceof Spannable) {
                Spannable spanText = (Spannable) etC;
                Selection.setSelection(spanText, etC.length());
            }
        }
        String loanTotalText = fragment.loanTotalMoneyText.getText().toString()
                .trim();
        if (StringUtils.isEmpty(loanTotalText)) {
            loanTotalText = "0.0000";
        }
        String str_a1 = old;
        if (StringUtils.isEmpty(str_a1)) {
            str_a1 = "0";
        }
        String fundsText = fragment.fundsCountsEdit.getText().toString().trim();
        if (StringUtils.isEmpty(fundsText)) {
            fundsText = "0";
        }
        if (StringUtils.isEmpty(old)) {
            old = "0";
        }
        double mGongJiNum = Double.parseDouble(fundsText);
        double mZuHuNum = Double.parseDouble(old);
        double sB = Double.parseDouble(loanTotalText);
        int oldStrLen = old.length();
        // The check fires only when the business amount alone exceeds the loan. The prefix loop
        // below also subtracts the fund amount.
        if (sB < mZuHuNum * 10000) {
            // Loan 1000000, funds 50, business typed "120": the prefix 120 leaves −200000, which
            // is below 500000. The prefix 12 leaves 880000, which fits, so the field becomes 12.
            for (int i_a = 0; i_a < old.length(); i_a++) {
                String prefix = old.substring(0, oldStrLen - i_a);
                double prefixValue = Double.parseDouble(prefix);
                if (sB - (prefixValue * 10000) >= (mGongJiNum * 10000)) {
                    fragment.businessCountsEdit.setText(fragment.wholeNumberFormat
                            .format(prefixValue));
                    break;
                } else {
                    // A one-digit prefix of 1–9 that still does not fit sets the field to 0.
                    if (prefixValue < 10 && prefixValue > 0) {
                        fragment.businessCountsEdit
                                .setText(fragment.wholeNumberFormat.format(0));
                        break;
                    }
                }
            }
            CharSequence etC = fragment.businessCountsEdit.getText();
            if (etC instanceof Spannable) {
                Spannable spanText = (Spannable) etC;
                Selection.setSelection(spanText, etC.length());
            }
            return;
        }
        // When the business field lacks focus, the funds value is kept as it is.
        if (fragment.unusedCountC == 0) {
            return;
        }

        String result;

        // For example, a loan of 1400000 with business 90 gives funds 140 − 90 = 50.
        result = fragment.wholeNumberFormat
                .format((Double.parseDouble(loanTotalText) / 10000)
                        - Double.parseDouble(str_a1));

        fragment.fundsCountsEdit.setText(result);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
