/*
 * Keeps the fund amount field consistent with the total loan as the user edits it. It strips
 * leading zeros and rejects a value that exceeds what the loan leaves after the business amount.
 * Otherwise it recomputes the business amount as the loan in ten-thousands minus the fund amount.
 * It shares flags with the other watchers: unusedCountA skips one change caused by a price or area
 * recalculation, and unusedCountD set by LoanAmountFocusListener stops the business rewrite while
 * that field has focus.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.StringUtils;

class SingleDownPaymentWatcher implements TextWatcher {
    final SingleFragment fragment;
    SingleDownPaymentWatcher(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Skip the change made while the price or area watcher recalculates
        if (fragment.unusedCountA == 1) {
            // The flag is cleared so only that one programmatic change is skipped.
            fragment.unusedCountA = 0;
            return;
        }
        String old = String.valueOf(s);
        if (StringUtils.isEmpty(old)) {
            old = "0";
        }
        // For example "030" becomes "30" with the cursor moved to the end.
        if (old.length() > 1 && old.startsWith("0")) {
            int wholeValue = Integer.parseInt(old);
            fragment.fundsCountsEdit.setText(String.valueOf(wholeValue));
            CharSequence etC = fragment.fundsCountsEdit.getText();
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
        String old1 = fragment.businessCountsEdit.getText().toString().trim();
        if (StringUtils.isEmpty(old1)) {
            old1 = "0";
        }
        if (StringUtils.isEmpty(old)) {
            old = "0";
        }
        double mZuHuNum = Double.parseDouble(old);
        double mDaiKuanMoney = Double.parseDouble(old1);
        double sB = Double.parseDouble(loanTotalText);
        int oldStrLen = old.length();
        LogUtil.error("----", mZuHuNum + ":" + mDaiKuanMoney + ":" + sB);
        // The loan total is in yuan while the fund value is in ten-thousands, hence the × 10000.
        if (sB < mZuHuNum * 10000) { // 贷款余额
            LogUtil.error("----", "-----");
            // Prefixes are tried from longest to shortest until one fits beside the business
            // amount. Take a loan of 300000, business 0 and funds typed as "35": 350000 does not
            // fit, so the prefix "3" (30000) fits and the field becomes 3.
            for (int i = 0; i < old.length(); i++) {
                String prefix = old.substring(0, oldStrLen - i);
                double prefixValue = Double.parseDouble(prefix);
                if (sB - (mDaiKuanMoney * 10000) >= (prefixValue * 10000)) {
                    fragment.fundsCountsEdit.setText(fragment.wholeNumberFormat
                            .format(prefixValue));
                    break;
                } else {
                    // When no longer prefix fits and the one-digit prefix is 1–9, the field is set
                    // to 0 instead.
                    if (prefixValue < 10 && prefixValue > 0) {
                        fragment.fundsCountsEdit
                                .setText(fragment.wholeNumberFormat.format(0));
                        break;
                    }
                }
            }
            CharSequence etC = fragment.fundsCountsEdit.getText();
            if (etC instanceof Spannable) {
                Spannable spanText = (Spannable) etC;
                Selection.setSelection(spanText, etC.length());
            }
            return;
        }
        // While the business field has focus, its own value is kept rather than overwritten.
        if (fragment.unusedCountD == 0) {
            return;
        }

        String result;

        // For example, a loan of 1400000 with funds 50 gives business 140 − 50 = 90.
        result = fragment.wholeNumberFormat
                .format((Double.parseDouble(loanTotalText) / 10000)
                        - Double.parseDouble(str_a1));
        fragment.businessCountsEdit.setText(result);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
