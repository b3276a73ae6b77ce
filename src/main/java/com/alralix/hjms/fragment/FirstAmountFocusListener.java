/*
 * Reacts to focus on SingleFragment's funds-count field. Losing focus sets unusedCountC to 1 and
 * unusedCountD to 0, and fills an empty field with "0". Gaining focus swaps the two values.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class FirstAmountFocusListener implements View.OnFocusChangeListener { 
    final SingleFragment fragment;

    FirstAmountFocusListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // Read before the branch, but only the focus-loss path uses it.
        String firstCount = fragment.fundsCountsEdit.getText().toString();
        if (!isFocus) {
            fragment.unusedCountC = 1;
            fragment.unusedCountD = 0;
            if (StringUtils.isEmpty(firstCount)) {
                fragment.fundsCountsEdit.setText("0");
            }
        } else {
            fragment.unusedCountC = 0;
            fragment.unusedCountD = 1;
        }
    }
}
