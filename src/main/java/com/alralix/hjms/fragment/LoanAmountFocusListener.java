/*
 * Toggles two flags on SingleFragment as the business-loan amount field gains or loses focus, and
 * fills the field with 0 if it is left empty.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class LoanAmountFocusListener implements View.OnFocusChangeListener {
    final SingleFragment fragment;
    LoanAmountFocusListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String aStr = fragment.businessCountsEdit.getText().toString();
        if (hasFocus) {
            // While unusedCountD is 0, SingleDownPaymentWatcher returns before rewriting the
            // business field. While unusedCountC is 1, SingleLoanWatcher goes on to recompute the
            // funds field.
            fragment.unusedCountD = 0;
            fragment.unusedCountC = 1;
        } else {
            fragment.unusedCountD = 1;
            fragment.unusedCountC = 0;

            if (StringUtils.isEmpty(aStr)) {
                fragment.businessCountsEdit.setText("0");
            }
        }
    }
}
