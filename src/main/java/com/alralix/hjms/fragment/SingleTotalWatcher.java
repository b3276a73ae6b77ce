/*
 * Recalculates the loan breakdown whenever the house area text changes, mirroring
 * SingleAmountWatcher with area and price swapped. It strips leading zeros from the area and
 * computes the down payment and remaining loan. It then splits the loan into business and fund
 * amounts, with funds capped at 50 once the loan reaches 500000.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.StringUtils;

class SingleTotalWatcher implements TextWatcher {

    final SingleFragment fragment;
    SingleTotalWatcher(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // These flags make the fund and business watchers skip the change that the setText calls
        // below cause, so they do not re-derive the split.
        fragment.unusedCountA = 1;
        fragment.unusedCountB = 1;
        String oldStr = String.valueOf(s);
        if (StringUtils.isEmpty(oldStr)) {
            oldStr = "0";
        }
        // For example "0120" becomes "120"; the setText re-enters this watcher with a value that
        // no longer starts with 0.
        if (oldStr.length() > 1 && oldStr.startsWith("0")) {
            int wholeArea = Integer.parseInt(oldStr);
            fragment.houseAreaEdit.setText(String.valueOf(wholeArea));
            CharSequence etMc = fragment.houseAreaEdit.getText();
            if (etMc instanceof Spannable) {
                Spannable spanText = (Spannable) etMc;
                Selection.setSelection(spanText, etMc.length());
            }
        }

        String mHousePrice = fragment.housePriceEdit.getText().toString().trim();
        if (StringUtils.isEmpty(mHousePrice)) {
            mHousePrice = "0";
        }

        // With price 20000, area 120 and a ratio starting with "3", the down payment is 20000 ×
        // 120 × 3 / 10 = 720000, shown as 72.
        if ("首付比".equals(fragment.downPaymentRatio)) {
            // 无首付比的情况下直接写0
            fragment.loanRateUnused = 0;
        } else {
            fragment.loanRateUnused = (Double.parseDouble(mHousePrice)
                    * Double.parseDouble(oldStr) * Double
                    .parseDouble(fragment.downPaymentRatio
                            .substring(0, 1))) / 10.0;
        }
        fragment.firstPayMoneyEdit.setText(fragment.fourDecimalFormat
                .format(fragment.loanRateUnused / 10000));
        // 贷款余额
        double loanAmount = (Double.parseDouble(mHousePrice) * Double
                .parseDouble(oldStr)) - fragment.loanRateUnused;
        fragment.loanTotalMoneyText.setText(fragment.twoDecimalFormat
                .format(loanAmount));

        String txt_1n = fragment.firstPayMoneyEdit.getText().toString();
        // A five-character value ending in "." has the dot removed, for example "1234." becomes
        // "1234".
        if (txt_1n.length() == 5) {
            if (".".equals(txt_1n.substring(txt_1n.length() - 1,
                    txt_1n.length()))) {
                fragment.firstPayMoneyEdit.setText(txt_1n.substring(0,
                        txt_1n.length() - 1));
            }
        }

        // A loan of 1680000 gives business 168 − 50 = 118 and funds 50. Below 500000, all of the
        // loan goes to funds.
        if (loanAmount >= 500000) {
            fragment.businessCountsEdit.setText(fragment.wholeNumberFormat
                    .format((loanAmount / 10000) - 50));
            fragment.fundsCountsEdit.setText("50");
        } else {
            fragment.businessCountsEdit.setText("0");
            fragment.fundsCountsEdit.setText(fragment.wholeNumberFormat.format(loanAmount / 10000));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
