/*
 * When the business-rate field loses focus while empty, it is filled with "5.15", the same value
 * SecondRateWatcher uses for an out-of-range rate. Gaining focus changes nothing.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class SecondRateFocusListener implements View.OnFocusChangeListener { 
    final SingleFragment fragment;

    SecondRateFocusListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        String firstCount = fragment.businessRateEdit.getText().toString();
        if (!isFocus) {
            if (StringUtils.isEmpty(firstCount)) {
                fragment.businessRateEdit.setText("5.15");
            }
        }
    }
}
