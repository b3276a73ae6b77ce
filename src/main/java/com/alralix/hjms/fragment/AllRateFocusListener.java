/*
 * Focus listener for baseRateEdit that writes the default "3.25" back when the field loses focus
 * while its text is empty.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class AllRateFocusListener implements View.OnFocusChangeListener {
    final AllFragment fragment;

    AllRateFocusListener(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String rateText = this.fragment.baseRateEdit.getText().toString();
        // This is true only when focus is lost and the text is empty.
        if (!(hasFocus || !StringUtils.isEmpty(rateText))) {
            this.fragment.baseRateEdit.setText("3.25");
        }
    }
}
