/*
 * Focus listener for housePriceEdit that recolors housePriceView to show whether the field has
 * focus. It puts "0" back into the price field when the field is left empty.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class AllFocusListener implements View.OnFocusChangeListener {
    final AllFragment fragment;

    AllFocusListener(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String priceText = fragment.housePriceEdit.getText().toString().trim();
        if (hasFocus) {
            this.fragment.housePriceView.setBackgroundColor(-14966807);
        } else {
            this.fragment.housePriceView.setBackgroundColor(-2500133);
            // The text was trimmed above, so a field holding only spaces is refilled too.
            if (StringUtils.isEmpty(priceText)) {
                this.fragment.housePriceEdit.setText("0");
            }
        }
    }
}
