/*
 * Recomputes the loan split each time the house price text changes. It takes the down payment from
 * selectedRatioText, then the loan total, then a business and fund split with the fund part capped
 * at 50. Results go to payMoneyEdit, totalMoneyText, businessCountEdit and fundsCountEdit, in that
 * order.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.StringUtils;

class AllPriceWatcher implements TextWatcher {
    final AllFragment fragment;

    AllPriceWatcher(AllFragment allFragment) {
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
        // AllQuantityWatcher, on its next call while tempIndexB is 1, clears the flag and returns
        // without doing anything else.
        this.fragment.tempIndexA = 1;
        this.fragment.tempIndexB = 1;
        String priceText = String.valueOf(charSequence);
        if (StringUtils.isEmpty(priceText)) {
            priceText = "0";
        }
        if (priceText.length() > 1 && priceText.startsWith("0")) {
            int wholePrice = Integer.parseInt(priceText);
            this.fragment.housePriceEdit.setText(String.valueOf(wholePrice));
            CharSequence text = this.fragment.housePriceEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        if ("首付比".equals(this.fragment.selectedRatioText)) {
            this.fragment.totalAmount = 0.0d;
        } else {
            // Only the first character of the ratio is used, read as tenths. For example, price
            // "100" with a ratio starting with "3" gives 100 * 3 / 10 = 30. The literal "首付比"
            // instead gives a down payment of 0.
            this.fragment.totalAmount = (Double.parseDouble(priceText) * Double.parseDouble(this.fragment.selectedRatioText.substring(0, 1))) / 10.0d;
        }
        this.fragment.payMoneyEdit.setText(this.fragment.rateFormat.format(this.fragment.totalAmount));
        String payMoneyText = this.fragment.payMoneyEdit.getText().toString();
        // A five-character result ending in "." loses that dot, so "1234." becomes "1234".
        if (payMoneyText.length() == 5 && ".".equals(payMoneyText.substring(payMoneyText.length() - 1, payMoneyText.length()))) {
            this.fragment.payMoneyEdit.setText(payMoneyText.substring(0, payMoneyText.length() - 1));
        }
        // The price and the down payment are in units of 10000. A price of 100 with a down payment
        // of 30 gives a loan of 1000000 - 300000 = 700000.
        double loanAmount = (Double.parseDouble(priceText) * 10000.0d) - (this.fragment.totalAmount * 10000.0d);
        this.fragment.totalMoneyText.setText(this.fragment.moneyFormat.format(loanAmount));
        // At 500000 or more, the fund part is fixed at 50 and business gets the rest, so 700000
        // gives 70 - 50 = 20. Below 500000, business is "0" and funds get the whole amount, so
        // 300000 gives 30.
        if (loanAmount >= 500000.0d) {
            this.fragment.businessCountEdit.setText(this.fragment.integerFormat.format((loanAmount / 10000.0d) - 50.0d));
            this.fragment.fundsCountEdit.setText("50");
            return;
        }
        this.fragment.businessCountEdit.setText("0");
        this.fragment.fundsCountEdit.setText(this.fragment.integerFormat.format(loanAmount / 10000.0d));
    }
}
