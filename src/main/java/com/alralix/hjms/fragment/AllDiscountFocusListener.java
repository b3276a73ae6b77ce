/*
 * Focus listener for businessRateEdit that puts the default "5.15" back when the field loses focus
 * while empty.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class AllDiscountFocusListener implements View.OnFocusChangeListener {
    final AllFragment fragment;

    AllDiscountFocusListener(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String rateText = this.fragment.businessRateEdit.getText().toString();
        // The negated test is true only when focus has been lost and the text is empty.
        if (!(hasFocus || !StringUtils.isEmpty(rateText))) {
            this.fragment.businessRateEdit.setText("5.15");
        }
    }
}
