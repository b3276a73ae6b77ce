/*
 * Reacts to edits of the business amount by cutting it down when it exceeds the loan total, and
 * otherwise recomputing the fund amount as the remainder. It shares tempIndexB with
 * AllPriceWatcher to skip one call. Funds are updated only when tempIndexC is nonzero.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.StringUtils;

class AllQuantityWatcher implements TextWatcher {
    final AllFragment fragment;

    AllQuantityWatcher(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Consumes a one-shot skip: when tempIndexB is 1, it is reset to 0 and nothing else runs
        // for this change.
        if (this.fragment.tempIndexB == 1) {
            this.fragment.tempIndexB = 0;
            return;
        }
        String countText = String.valueOf(charSequence);
        if (StringUtils.isEmpty(countText)) {
            countText = "0";
        }
        // Leading zeros are stripped, so "07" is rewritten as "7". The setText call re-enters this
        // watcher with the new text.
        if (countText.length() > 1 && countText.startsWith("0")) {
            int wholeCount = Integer.parseInt(countText);
            this.fragment.businessCountEdit.setText(String.valueOf(wholeCount));
            CharSequence text = this.fragment.businessCountEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        // The raw entry, not the rewritten field, is compared against the total below. Each
        // missing value defaults to zero.
        String fundsText = this.fragment.fundsCountEdit.getText().toString().trim();
        String entryText = String.valueOf(charSequence);
        String totalText = this.fragment.totalMoneyText.getText().toString().trim();
        String businessCountText = this.fragment.businessCountEdit.getText().toString().trim();
        if (StringUtils.isEmpty(fundsText)) {
            fundsText = "0";
        }
        if (StringUtils.isEmpty(entryText)) {
            entryText = "0";
        }
        if (StringUtils.isEmpty(totalText)) {
            totalText = "0.0000";
        }
        if (StringUtils.isEmpty(businessCountText)) {
            businessCountText = "0";
        }
        double fundsAmount = Double.parseDouble(fundsText);
        double entryAmount = Double.parseDouble(entryText);
        double totalMoney = Double.parseDouble(totalText);
        int length = entryText.length();
        // totalMoney is divided by 10000 to match the entry's units, so 700000 becomes 70. Only an
        // entry larger than that is cut down.
        if (totalMoney / 10000.0d < entryAmount) {
            // Drop trailing digits until the business part leaves room for the fund part
            for (int dropped = 0; dropped < entryText.length(); dropped++) {
                // Trailing digits are dropped one at a time until enough is left for funds. For
                // example, with a total of 70, funds of 50 and entry "250": 250 and 25 both leave
                // too little, while 2 leaves 68, so the field becomes "2". A shortened value above
                // 0 and below 10 that still fails the test sets "0" instead.
                double shortened = Double.parseDouble(entryText.substring(0, length - dropped));
                if ((totalMoney / 10000.0d) - shortened >= fundsAmount) {
                    this.fragment.businessCountEdit.setText(this.fragment.integerFormat.format(shortened));
                    break;
                } else if (shortened < 10.0d && shortened > 0.0d) {
                    this.fragment.businessCountEdit.setText(this.fragment.integerFormat.format(0L));
                    break;
                }
            }
            CharSequence text = this.fragment.businessCountEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
            return;
        }
        // Funds are recomputed as total minus business only when tempIndexC is nonzero. For
        // example, a total of 700000 with business 20 gives 70 - 20 = 50.
        if (this.fragment.tempIndexC != 0) {
            double total = Double.parseDouble(totalText);
            double businessAmount = Double.parseDouble(businessCountText);
            this.fragment.fundsCountEdit.setText(this.fragment.integerFormat.format((total / 10000.0d) - businessAmount));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
