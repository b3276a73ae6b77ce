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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // tempIndexB makes AllQuantityWatcher skip the next change, which is the amount rewrite
        // below.
        this.fragment.tempIndexA = 1;
        this.fragment.tempIndexB = 1;
        String valueOf = String.valueOf(charSequence);
        if (StringUtils.isEmpty(valueOf)) {
            valueOf = "0";
        }
        if (valueOf.length() > 1 && valueOf.startsWith("0")) {
            int parseInt = Integer.parseInt(valueOf);
            this.fragment.housePriceEdit.setText(String.valueOf(parseInt));
            CharSequence text = this.fragment.housePriceEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        // While the ratio text is "首付比" there is no ratio, so the down payment is 0.
        if ("首付比".equals(this.fragment.selectedRatioText)) {
            this.fragment.totalAmount = 0.0d;
        } else {
            // The first digit of the ratio text is read as tenths: price 100 with a ratio starting
            // "3" gives 30.
            this.fragment.totalAmount = (Double.parseDouble(valueOf) * Double.parseDouble(this.fragment.selectedRatioText.substring(0, 1))) / 10.0d;
        }
        this.fragment.payMoneyEdit.setText(this.fragment.rateFormat.format(this.fragment.totalAmount));
        String obj = this.fragment.payMoneyEdit.getText().toString();
        // A 5-character result ending in a dot loses the dot, so "1234." becomes "1234".
        if (obj.length() == 5 && ".".equals(obj.substring(obj.length() - 1, obj.length()))) {
            this.fragment.payMoneyEdit.setText(obj.substring(0, obj.length() - 1));
        }
        // The loan is price minus down payment, times 10000: 100 and 30 give 700000.
        double parseDouble = (Double.parseDouble(valueOf) * 10000.0d) - (this.fragment.totalAmount * 10000.0d);
        this.fragment.totalMoneyText.setText(this.fragment.moneyFormat.format(parseDouble));
        // From 500000 up, the fund part is capped at 50 and the rest goes to business, so 700000
        // gives 20 and 50. Below 500000 the whole amount is fund.
        if (parseDouble >= 500000.0d) {
            this.fragment.businessCountEdit.setText(this.fragment.integerFormat.format((parseDouble / 10000.0d) - 50.0d));
            this.fragment.fundsCountEdit.setText("50");
            return;
        }
        this.fragment.businessCountEdit.setText("0");
        this.fragment.fundsCountEdit.setText(this.fragment.integerFormat.format(parseDouble / 10000.0d));
    }
}
