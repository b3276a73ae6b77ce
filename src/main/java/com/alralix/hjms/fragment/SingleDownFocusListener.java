/*
 * Reacts to focus changes on the house area field. It switches houseAreaView between two
 * background colors, and on losing focus it writes 0 into an empty field.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class SingleDownFocusListener implements View.OnFocusChangeListener {
    final SingleFragment fragment;
    SingleDownFocusListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String strA1 = fragment.houseAreaEdit.getText().toString().trim();
        if (hasFocus) {
            fragment.houseAreaView.setBackgroundColor(-14966807);
        } else {
            fragment.houseAreaView.setBackgroundColor(-2500133);

            // The text is trimmed, so a field holding only spaces is also reset to 0 and later
            // parsing never sees a blank area.
            if (StringUtils.isEmpty(strA1)) {
                fragment.houseAreaEdit.setText("0");
            }
        }
    }
}
