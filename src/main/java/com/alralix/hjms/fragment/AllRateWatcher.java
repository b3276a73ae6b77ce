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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String valueOf = String.valueOf(charSequence);
        if (StringUtils.isEmpty(valueOf)) {
            valueOf = "0.00";
        } else if (".".equals(valueOf.substring(0, 1))) {
            this.fragment.baseRateEdit.setText("0.");
            valueOf = "0.00";
        }
        // Leading zeros are stripped from whole numbers ("05" becomes "5"). Decimal text such as
        // "0.x" passes through.
        if (valueOf.length() > 1 && valueOf.startsWith("0") && valueOf.indexOf(".") == -1) {
            int parseInt = Integer.parseInt(valueOf);
            this.fragment.baseRateEdit.setText(String.valueOf(parseInt));
            CharSequence text = this.fragment.baseRateEdit.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        double parseDouble = Double.parseDouble(valueOf);
        // The rate must lie in [0, 100). Anything else shows a toast and restores "3.25".
        if (parseDouble >= 100.0d || parseDouble < 0.0d) {
            this.fragment.showToast("请输入正确利率");
            this.fragment.baseRateEdit.setText("3.25");
        }
        // The cursor always ends up at the end of the text.
        CharSequence text2 = this.fragment.baseRateEdit.getText();
        if (text2 instanceof Spannable) {
            Selection.setSelection((Spannable) text2, text2.length());
        }
    }
}
