/*
 * Reacts to focus changes on the house price field. It switches housePriceView between two
 * background colors, and on losing focus it writes 0 into an empty field.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class SingleAmountFocusListener implements View.OnFocusChangeListener {
    final SingleFragment fragment;

    SingleAmountFocusListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String strA1 = fragment.housePriceEdit.getText().toString().trim();

        if (hasFocus) {
            fragment.housePriceView.setBackgroundColor(-14966807);
        } else {
            fragment.housePriceView.setBackgroundColor(-2500133);
            // Only whitespace counts as empty here because of the trim above. The field is
            // refilled so later parsing of the price never sees a blank value.
            if (StringUtils.isEmpty(strA1)) {
                fragment.housePriceEdit.setText("0");
            }
        }
    }
}
