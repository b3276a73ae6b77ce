/*
 * Recalculates the whole loan breakdown whenever the house price text changes. It strips leading
 * zeros from the price and computes the down payment from price, area and the ratio digit, shown
 * in ten-thousands. The remaining loan is shown as well. That loan is then split between the
 * business and fund amount fields, with the fund part capped at 50 once the loan reaches 500000.
 * SingleTotalWatcher does the same work for area changes.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.StringUtils;

class SingleAmountWatcher implements TextWatcher {
    final SingleFragment fragment;
    SingleAmountWatcher(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both flags make SingleDownPaymentWatcher and SingleLoanWatcher skip their next change,
        // which the setText calls below produce. Without them, those watchers would re-derive the
        // split this method just wrote.
        fragment.unusedCountA = 1;
        fragment.unusedCountB = 1;
        String oldStr = String.valueOf(s);
        if (StringUtils.isEmpty(oldStr)) {
            oldStr = "0";
        }
        // For example "0500" becomes "500" with the cursor at the end. The setText re-enters this
        // watcher with "500", which no longer starts with 0.
        if (oldStr.length() > 1 && oldStr.startsWith("0")) {
            int wholePrice = Integer.parseInt(oldStr);
            fragment.housePriceEdit.setText(String.valueOf(wholePrice));
            CharSequence etE = fragment.housePriceEdit.getText();
            if (etE instanceof Spannable) {
                Spannable spanText = (Spannable) etE;
                Selection.setSelection(spanText, etE.length());
            }
        }
        String mArea = fragment.houseAreaEdit.getText().toString()
                .trim();
        if (StringUtils.isEmpty(mArea)) {
            mArea = "0";
        }
        // With price 20000, area 100 and a ratio starting with "3", the down payment is 20000 ×
        // 100 × 3 / 10 = 600000, shown as 60 in ten-thousands.
        if ("首付比".equals(fragment.downPaymentRatio)) {
            // 无首付比的情况下直接写0
            fragment.loanRateUnused = 0;
        } else {
            fragment.loanRateUnused = (Double.parseDouble(oldStr)
                    * Double.parseDouble(mArea) * Double
                    .parseDouble(fragment.downPaymentRatio
                            .substring(0, 1))) / 10.0;
        }

        fragment.firstPayMoneyEdit.setText(fragment.fourDecimalFormat
                .format(fragment.loanRateUnused / 10000));
        // 贷款金额计算
        double loanAmount = (Double.parseDouble(oldStr) * Double
                .parseDouble(mArea)) - fragment.loanRateUnused;
        fragment.loanTotalMoneyText.setText(fragment.twoDecimalFormat
                .format(loanAmount));

        String txt_1n = fragment.firstPayMoneyEdit.getText().toString();
        // A five-character value ending in "." loses the dot; for example "1234." becomes "1234".
        if (txt_1n.length() == 5) {
            if (".".equals(txt_1n.substring(txt_1n.length() - 1,
                    txt_1n.length()))) {
                fragment.firstPayMoneyEdit.setText(txt_1n.substring(0,
                        txt_1n.length() - 1));
            }
        }

        // With a loan of 1400000, business is 140 − 50 = 90 and funds 50. A loan of 280000 gives
        // business 0 and funds 28.
        if (loanAmount >= 500000) {
            fragment.businessCountsEdit.setText(fragment.wholeNumberFormat
                    .format((loanAmount / 10000) - 50));
            fragment.fundsCountsEdit.setText("50");
            LogUtil.error("1111", fragment.wholeNumberFormat.format((loanAmount / 10000) - 50));
        } else {
            fragment.businessCountsEdit.setText("0");
            fragment.fundsCountsEdit.setText(fragment.wholeNumberFormat.format(loanAmount / 10000));
            LogUtil.error("2222", fragment.wholeNumberFormat.format(loanAmount / 10000));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
