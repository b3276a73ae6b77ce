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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // AllPriceWatcher sets tempIndexB to 1 before rewriting the amounts. The next change here
        // is skipped and the flag is cleared.
        if (this.fragment.tempIndexB == 1) {
            this.fragment.tempIndexB = 0;
            return;
        }
        String valueOf = String.valueOf(charSequence);
        if (StringUtils.isEmpty(valueOf)) {
            valueOf = "0";
        }
        // Leading zeros are stripped ("05" becomes "5") and the cursor moves to the end.
        if (valueOf.length() > 1 && valueOf.startsWith("0")) {
            int parseInt = Integer.parseInt(valueOf);
            this.fragment.businessCountEdit.setText(String.valueOf(parseInt));
            CharSequence text = this.fragment.businessCountEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        String trim = this.fragment.fundsCountEdit.getText().toString().trim();
        String valueOf2 = String.valueOf(charSequence);
        String trim2 = this.fragment.totalMoneyText.getText().toString().trim();
        String trim3 = this.fragment.businessCountEdit.getText().toString().trim();
        if (StringUtils.isEmpty(trim)) {
            trim = "0";
        }
        if (StringUtils.isEmpty(valueOf2)) {
            valueOf2 = "0";
        }
        // An empty total falls back to "0.0000", and other empty fields fall back to "0".
        if (StringUtils.isEmpty(trim2)) {
            trim2 = "0.0000";
        }
        if (StringUtils.isEmpty(trim3)) {
            trim3 = "0";
        }
        double parseDouble = Double.parseDouble(trim);
        double parseDouble2 = Double.parseDouble(valueOf2);
        double parseDouble3 = Double.parseDouble(trim2);
        int length = valueOf2.length();
        // Here the total is divided by 10000. When the entry is larger than that, trailing digits
        // are dropped until what is left covers the fund amount. With total 700000, funds 50 and
        // entry 300, it tries 300, then 30, then 3 (70 - 3 = 67 ≥ 50) and keeps 3.
        if (parseDouble3 / 10000.0d < parseDouble2) {
            // Drop trailing digits until the business part leaves room for the fund part
            for (int i4 = 0; i4 < valueOf2.length(); i4++) {
                double shortened = Double.parseDouble(valueOf2.substring(0, length - i4));
                if ((parseDouble3 / 10000.0d) - shortened >= parseDouble) {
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
            // After a cut the fund field is left alone.
            return;
        }
        // Only when tempIndexC is nonzero do funds become the remainder: total 700000 with
        // business 20 gives 50.
        if (this.fragment.tempIndexC != 0) {
            double total = Double.parseDouble(trim2);
            double parseDouble4 = Double.parseDouble(trim3);
            this.fragment.fundsCountEdit.setText(this.fragment.integerFormat.format((total / 10000.0d) - parseDouble4));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
